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

import org.hibernate.annotations.Type;

/**
 * Componente de una opcion que habilita una funcionalidad.
 */
@Entity
@Table(name = "KSSEGTACCITECOMFUN")
public class AccessItemComponentFunctionDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private AccessItemComponentFunctionDtoId id = new AccessItemComponentFunctionDtoId();

	@Type(type = "numeric_boolean")
	@Column(name = "STATUS")
	private Boolean status;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "ACCITEID", referencedColumnName = "ACCITEID", insertable = false, updatable = false),
			@JoinColumn(name = "COMPONENTID", referencedColumnName = "COMPONENTID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AccessItemComponentDto accessItemComponentDto;

	public AccessItemComponentFunctionDtoId getId() {
		return id;
	}

	public void setId(AccessItemComponentFunctionDtoId id) {
		this.id = id;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public AccessItemComponentDto getAccessItemComponentDto() {
		return accessItemComponentDto;
	}

	public void setAccessItemComponentDto(AccessItemComponentDto accessItemComponentDto) {
		this.accessItemComponentDto = accessItemComponentDto;
	}
}
