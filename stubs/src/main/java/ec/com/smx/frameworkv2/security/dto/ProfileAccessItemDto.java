/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * Opcion asignada a un perfil en un sistema de una compania; el perfil delegador es el que la otorga.
 */
@Entity
@Table(name = "KSSEGTPROACCITE")
public class ProfileAccessItemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ProfileAccessItemDtoId id = new ProfileAccessItemDtoId();

	@Type(type = "numeric_boolean")
	@Column(name = "STATUS")
	private Boolean status;

	@Type(type = "numeric_boolean")
	@Column(name = "ISOPTIONAL")
	private Boolean isOptional;

	@Type(type = "numeric_boolean")
	@Column(name = "ISDELEGABLE")
	private Boolean isDelegable;

	@Column(name = "PROFILEDELEGATORID")
	private String profileDelegatorId;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "ACCITEID", referencedColumnName = "ACCITEID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AccessItemDto accessItemDto;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "COMID", referencedColumnName = "COMID", insertable = false, updatable = false),
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "PROFILEDELEGATORID", referencedColumnName = "PROFILEID", insertable = false, updatable = false),
			@JoinColumn(name = "ACCITEID", referencedColumnName = "ACCITEID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProfileAccessItemDto profileDelegatorDto;

	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "COMID", referencedColumnName = "COMID", insertable = false, updatable = false),
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "PROFILEID", referencedColumnName = "PROFILEID", insertable = false, updatable = false),
			@JoinColumn(name = "ACCITEID", referencedColumnName = "ACCITEID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<ProfileAccessItemFunctionDto> profileAccessItemFunctions;

	/** Numero de funcionalidades activas, contado a pedido. */
	@Transient
	private Integer countProfileAccessItemFunctions;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public ProfileAccessItemDtoId getId() {
		return id;
	}

	public void setId(ProfileAccessItemDtoId id) {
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

	public Boolean getIsDelegable() {
		return isDelegable;
	}

	public void setIsDelegable(Boolean isDelegable) {
		this.isDelegable = isDelegable;
	}

	public String getProfileDelegatorId() {
		return profileDelegatorId;
	}

	public void setProfileDelegatorId(String profileDelegatorId) {
		this.profileDelegatorId = profileDelegatorId;
	}

	public AccessItemDto getAccessItemDto() {
		return accessItemDto;
	}

	public void setAccessItemDto(AccessItemDto accessItemDto) {
		this.accessItemDto = accessItemDto;
	}

	public ProfileAccessItemDto getProfileDelegatorDto() {
		return profileDelegatorDto;
	}

	public void setProfileDelegatorDto(ProfileAccessItemDto profileDelegatorDto) {
		this.profileDelegatorDto = profileDelegatorDto;
	}

	public Collection<ProfileAccessItemFunctionDto> getProfileAccessItemFunctions() {
		return profileAccessItemFunctions;
	}

	public void setProfileAccessItemFunctions(Collection<ProfileAccessItemFunctionDto> profileAccessItemFunctions) {
		this.profileAccessItemFunctions = profileAccessItemFunctions;
	}

	public Integer getCountProfileAccessItemFunctions() {
		return countProfileAccessItemFunctions;
	}

	public void setCountProfileAccessItemFunctions(Integer countProfileAccessItemFunctions) {
		this.countProfileAccessItemFunctions = countProfileAccessItemFunctions;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
