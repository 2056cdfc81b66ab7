/*
 * Maps KSSEGTPROFILE as a self-referencing hierarchy in which profileParentId holds the parent's
 * PROFILEID. That same column drives both the read-only parent reference and the subProfiles
 * collection, where each child points back through it. funcionariosPerfil gathers the
 * FuncionarioPerfilDTO rows whose CODIGOPERFIL equals this PROFILEID. The has* methods let callers
 * test whether an association came loaded before touching it.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.frameworkv2.security.dto.ProfileDtoId;

import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

/**
 * Perfil de seguridad visto por el corporativo: la misma tabla KSSEGTPROFILE del perfil del
 * framework, con su jerarquia (perfil padre, subperfiles) y los funcionarios que lo tienen.
 */
@Entity
@Table(name = "KSSEGTPROFILE")
public class PerfilDTO extends AuditoriaBaseDTO<ProfileDtoId> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ProfileDtoId id = new ProfileDtoId();

	/**
	 * numeric_boolean maps the numeric status column to true for 1 and false for 0, and keeps null
	 * as null.
	 */
	@Type(type = "numeric_boolean")
	@Column(name = "PROFILESTATUS")
	private Boolean profileStatus;

	/** Ruta del perfil en la jerarquia: los codigos de sus ancestros separados por punto. */
	@Column(name = "PROFILEPATH")
	private String profilePath;

	/**
	 * This is the writable copy of the parent key. Change the parent through this field, because
	 * the profileParentDto mapping on the same column is neither inserted nor updated.
	 */
	@Column(name = "PROFILEPARENTID")
	private String profileParentId;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PROFILEPARENTID", referencedColumnName = "PROFILEID", insertable = false, updatable = false,
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private PerfilDTO profileParentDto;

	/**
	 * Children are the rows whose PROFILEPARENTID equals this PROFILEID. Adding to or removing
	 * from this collection writes nothing, since the join column is read-only.
	 */
	@OneToMany
	@JoinColumn(name = "PROFILEPARENTID", referencedColumnName = "PROFILEID", insertable = false, updatable = false,
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<PerfilDTO> subProfiles;

	/**
	 * Read-only like subProfiles: CODIGOPERFIL on each FuncionarioPerfilDTO row decides
	 * membership, not this collection.
	 */
	@OneToMany
	@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "PROFILEID", insertable = false, updatable = false,
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<FuncionarioPerfilDTO> funcionariosPerfil;

	@Override
	public ProfileDtoId getId() {
		return id;
	}

	public void setId(ProfileDtoId id) {
		this.id = id;
	}

	public Boolean getProfileStatus() {
		return profileStatus;
	}

	public void setProfileStatus(Boolean profileStatus) {
		this.profileStatus = profileStatus;
	}

	public String getProfilePath() {
		return profilePath;
	}

	public void setProfilePath(String profilePath) {
		this.profilePath = profilePath;
	}

	public String getProfileParentId() {
		return profileParentId;
	}

	public void setProfileParentId(String profileParentId) {
		this.profileParentId = profileParentId;
	}

	public PerfilDTO getProfileParentDto() {
		return profileParentDto;
	}

	public void setProfileParentDto(PerfilDTO profileParentDto) {
		this.profileParentDto = profileParentDto;
	}

	public Collection<PerfilDTO> getSubProfiles() {
		return subProfiles;
	}

	public void setSubProfiles(Collection<PerfilDTO> subProfiles) {
		this.subProfiles = subProfiles;
	}

	public Collection<FuncionarioPerfilDTO> getFuncionariosPerfil() {
		return funcionariosPerfil;
	}

	public void setFuncionariosPerfil(Collection<FuncionarioPerfilDTO> funcionariosPerfil) {
		this.funcionariosPerfil = funcionariosPerfil;
	}

	/**
	 * Indica si el perfil trae su perfil padre.
	 */
	public boolean hasProfileParentDto() {
		// Unlike the two collection checks, there is no emptiness test here; the answer is
		// whatever isLoaded reports for the parent reference.
		return isLoaded(profileParentDto);
	}

	/**
	 * Indica si el perfil trae subperfiles.
	 */
	public boolean getHasSubProfiles() {
		// isLoaded is tested first, so isEmpty is only reached once isLoaded reports the
		// collection present. A loaded but empty collection gives false.
		return isLoaded(subProfiles) && !subProfiles.isEmpty();
	}

	/**
	 * Indica si el perfil trae funcionarios.
	 */
	public boolean getHasFuncionariosPerfil() {
		// Same short-circuit order as getHasSubProfiles, so an unloaded collection is never asked
		// for its size.
		return isLoaded(funcionariosPerfil) && !funcionariosPerfil.isEmpty();
	}
}
