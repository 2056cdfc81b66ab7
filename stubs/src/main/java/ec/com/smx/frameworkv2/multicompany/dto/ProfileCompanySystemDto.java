/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.multicompany.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;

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
 * Sistema de una compania asignado a un perfil, con las opciones del perfil en ese sistema.
 */
@Entity
@Table(name = "KSEMPTPROCOMSYS")
public class ProfileCompanySystemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ProfileCompanySystemDtoId id = new ProfileCompanySystemDtoId();

	@Type(type = "numeric_boolean")
	@Column(name = "PROFILECOMPANYSYSTEMSTATUS")
	private Boolean profileCompanySystemStatus;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "COMID", referencedColumnName = "COMID", insertable = false, updatable = false),
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CompanySystemDto companySystemDto;

	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "COMID", referencedColumnName = "COMID", insertable = false, updatable = false),
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "PROFILEID", referencedColumnName = "PROFILEID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<ProfileAccessItemDto> profileAccessItems;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public ProfileCompanySystemDtoId getId() {
		return id;
	}

	public void setId(ProfileCompanySystemDtoId id) {
		this.id = id;
	}

	public Boolean getProfileCompanySystemStatus() {
		return profileCompanySystemStatus;
	}

	public void setProfileCompanySystemStatus(Boolean profileCompanySystemStatus) {
		this.profileCompanySystemStatus = profileCompanySystemStatus;
	}

	public CompanySystemDto getCompanySystemDto() {
		return companySystemDto;
	}

	public void setCompanySystemDto(CompanySystemDto companySystemDto) {
		this.companySystemDto = companySystemDto;
	}

	public Collection<ProfileAccessItemDto> getProfileAccessItems() {
		return profileAccessItems;
	}

	public void setProfileAccessItems(Collection<ProfileAccessItemDto> profileAccessItems) {
		this.profileAccessItems = profileAccessItems;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
