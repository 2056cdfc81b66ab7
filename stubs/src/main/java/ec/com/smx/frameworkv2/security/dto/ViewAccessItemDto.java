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
 * Vista de las opciones activas de cada sistema; en la edicion de un perfil lleva su asignacion, delegados, funcionalidades y opciones hijas.
 */
@Entity
@Immutable
@Subselect("select * from KSSEGVACCITE")
@Synchronize({"KSSEGTACCITE"})
public class ViewAccessItemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ViewAccessItemDtoId id = new ViewAccessItemDtoId();

	/** Indica si la opcion queda asignada al perfil. */
	@Transient
	private Boolean isAssigned;

	/** Indica si la opcion es facultativa. */
	@Transient
	private Boolean isOptional;

	/** Perfiles a los que se delega la opcion. */
	@Transient
	private Collection<ProfileDto> profileDelegates;

	/** Perfiles a los que se retira la delegacion. */
	@Transient
	private Collection<ProfileDto> profileDelegatesDelete;

	/** Funcionalidades de la opcion. */
	@Transient
	private Collection<ViewAccessItemFunctionDto> functions;

	/** Opciones hijas. */
	@Transient
	private Collection<ViewAccessItemDto> lstNodeAccessItemDto;

	public ViewAccessItemDtoId getId() {
		return id;
	}

	public void setId(ViewAccessItemDtoId id) {
		this.id = id;
	}

	public Boolean getIsAssigned() {
		return isAssigned;
	}

	public void setIsAssigned(Boolean isAssigned) {
		this.isAssigned = isAssigned;
	}

	public Boolean getIsOptional() {
		return isOptional;
	}

	public void setIsOptional(Boolean isOptional) {
		this.isOptional = isOptional;
	}

	public Collection<ProfileDto> getProfileDelegates() {
		return profileDelegates;
	}

	public void setProfileDelegates(Collection<ProfileDto> profileDelegates) {
		this.profileDelegates = profileDelegates;
	}

	public Collection<ProfileDto> getProfileDelegatesDelete() {
		return profileDelegatesDelete;
	}

	public void setProfileDelegatesDelete(Collection<ProfileDto> profileDelegatesDelete) {
		this.profileDelegatesDelete = profileDelegatesDelete;
	}

	public Collection<ViewAccessItemFunctionDto> getFunctions() {
		return functions;
	}

	public void setFunctions(Collection<ViewAccessItemFunctionDto> functions) {
		this.functions = functions;
	}

	public Collection<ViewAccessItemDto> getLstNodeAccessItemDto() {
		return lstNodeAccessItemDto;
	}

	public void setLstNodeAccessItemDto(Collection<ViewAccessItemDto> lstNodeAccessItemDto) {
		this.lstNodeAccessItemDto = lstNodeAccessItemDto;
	}
}
