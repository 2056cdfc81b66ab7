/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import java.util.Collection;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;

/**
 * Vista de las opciones activas de cada perfil; lleva los perfiles a los que se delega o retira la opcion.
 */
@Entity
@Immutable
@Subselect("select * from KSSEGVPROACCITE")
@Synchronize({"KSSEGTPROACCITE", "KSSEGTACCITE"})
public class ViewProfileAccessItemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ViewProfileAccessItemDtoId id = new ViewProfileAccessItemDtoId();

	/** Perfiles a los que se delega la opcion. */
	@Transient
	private Collection<ProfileDto> delegateProfiles;

	/** Perfiles a los que se retira la delegacion. */
	@Transient
	private Collection<ProfileDto> delegateProfilesDelete;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public ViewProfileAccessItemDtoId getId() {
		return id;
	}

	public void setId(ViewProfileAccessItemDtoId id) {
		this.id = id;
	}

	public Collection<ProfileDto> getDelegateProfiles() {
		return delegateProfiles;
	}

	public void setDelegateProfiles(Collection<ProfileDto> delegateProfiles) {
		this.delegateProfiles = delegateProfiles;
	}

	public Collection<ProfileDto> getDelegateProfilesDelete() {
		return delegateProfilesDelete;
	}

	public void setDelegateProfilesDelete(Collection<ProfileDto> delegateProfilesDelete) {
		this.delegateProfilesDelete = delegateProfilesDelete;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
