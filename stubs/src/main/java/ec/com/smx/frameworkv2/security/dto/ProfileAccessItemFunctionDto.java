/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * Funcionalidad de una opcion asignada a un perfil.
 */
@Entity
@Table(name = "KSSEGTPROACCITEFUN")
public class ProfileAccessItemFunctionDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ProfileAccessItemFunctionDtoId id = new ProfileAccessItemFunctionDtoId();

	@Type(type = "numeric_boolean")
	@Column(name = "STATUS")
	private Boolean status;

	@Type(type = "numeric_boolean")
	@Column(name = "ISOPTIONAL")
	private Boolean isOptional;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "ACCITEID", referencedColumnName = "ACCITEID", insertable = false, updatable = false),
			@JoinColumn(name = "ACCITEFUNID", referencedColumnName = "ACCITEFUNID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AccessItemFunctionDto accessItemFunctionDto;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public ProfileAccessItemFunctionDtoId getId() {
		return id;
	}

	public void setId(ProfileAccessItemFunctionDtoId id) {
		this.id = id;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public Boolean getIsOptional() {
		return isOptional;
	}

	public void setIsOptional(Boolean isOptional) {
		this.isOptional = isOptional;
	}

	public AccessItemFunctionDto getAccessItemFunctionDto() {
		return accessItemFunctionDto;
	}

	public void setAccessItemFunctionDto(AccessItemFunctionDto accessItemFunctionDto) {
		this.accessItemFunctionDto = accessItemFunctionDto;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
