/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;

import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * Perfil de seguridad y los sistemas de compania que tiene asignados.
 */
@Entity
@Table(name = "KSSEGTPROFILE")
public class ProfileDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ProfileDtoId id = new ProfileDtoId();

	@Column(name = "PROFILENAME")
	private String profileName;

	@Type(type = "numeric_boolean")
	@Column(name = "PROFILESTATUS")
	private Boolean profileStatus;

	@Column(name = "PROFILEPARENTID")
	private String profileParentId;

	/** Codigos de los perfiles desde la raiz hasta este, separados por punto. */
	@Column(name = "PROFILEPATH")
	private String profilePath;

	@Column(name = "PROFILETYPECODE")
	private Integer profileTypeCode;

	@Column(name = "PROFILETYPEVALUE")
	private String profileTypeValue;

	@Column(name = "REFERENCECODE")
	private String referenceCode;

	@OneToMany
	@JoinColumn(name = "PROFILEID", referencedColumnName = "PROFILEID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<ProfileCompanySystemDto> profileCompanySystems;

	/** Numero de sistemas del perfil, contado a pedido. */
	@Transient
	private Integer countProfileCompanySystems;

	/** Indica si se muestran los sistemas del perfil. */
	@Transient
	private Boolean mostrarProfileCompanySystems;

	/** Indica si el perfil se activa (true) o se desactiva para un usuario. */
	@Transient
	private Boolean selected;

	/** Indica si el perfil ya tiene el registro que se procesa. */
	@Transient
	private Boolean exists;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public ProfileDtoId getId() {
		return id;
	}

	public void setId(ProfileDtoId id) {
		this.id = id;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public Boolean getProfileStatus() {
		return profileStatus;
	}

	public void setProfileStatus(Boolean profileStatus) {
		this.profileStatus = profileStatus;
	}

	public String getProfileParentId() {
		return profileParentId;
	}

	public void setProfileParentId(String profileParentId) {
		this.profileParentId = profileParentId;
	}

	public String getProfilePath() {
		return profilePath;
	}

	public void setProfilePath(String profilePath) {
		this.profilePath = profilePath;
	}

	public Integer getProfileTypeCode() {
		return profileTypeCode;
	}

	public void setProfileTypeCode(Integer profileTypeCode) {
		this.profileTypeCode = profileTypeCode;
	}

	public String getProfileTypeValue() {
		return profileTypeValue;
	}

	public void setProfileTypeValue(String profileTypeValue) {
		this.profileTypeValue = profileTypeValue;
	}

	public String getReferenceCode() {
		return referenceCode;
	}

	public void setReferenceCode(String referenceCode) {
		this.referenceCode = referenceCode;
	}

	public Collection<ProfileCompanySystemDto> getProfileCompanySystems() {
		return profileCompanySystems;
	}

	public void setProfileCompanySystems(Collection<ProfileCompanySystemDto> profileCompanySystems) {
		this.profileCompanySystems = profileCompanySystems;
	}

	public Integer getCountProfileCompanySystems() {
		return countProfileCompanySystems;
	}

	public void setCountProfileCompanySystems(Integer countProfileCompanySystems) {
		this.countProfileCompanySystems = countProfileCompanySystems;
	}

	public Boolean getMostrarProfileCompanySystems() {
		return mostrarProfileCompanySystems;
	}

	public void setMostrarProfileCompanySystems(Boolean mostrarProfileCompanySystems) {
		this.mostrarProfileCompanySystems = mostrarProfileCompanySystems;
	}

	public Boolean isSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public Boolean getExists() {
		return exists;
	}

	public void setExists(Boolean exists) {
		this.exists = exists;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
