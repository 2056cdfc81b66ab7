/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.multicompany.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.frameworkv2.security.dto.ViewAccessItemSetDto;

import java.util.Collection;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;

/**
 * Vista de los sistemas activos de cada compania; en la edicion de un perfil lleva si se le asigna y sus modulos.
 */
@Entity
@Immutable
@Subselect("select * from KSEMPVCOMSYS")
@Synchronize({"KSEMPTCOMSYS", "KSEMPTSYSTEM"})
public class ViewSystemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ViewSystemDtoId id = new ViewSystemDtoId();

	/** Indica si el sistema queda asignado al perfil. */
	@Transient
	private Boolean isAssigned;

	/** Modulos del sistema en la edicion. */
	@Transient
	private Collection<ViewAccessItemSetDto> modules;

	public ViewSystemDtoId getId() {
		return id;
	}

	public void setId(ViewSystemDtoId id) {
		this.id = id;
	}

	public Boolean getIsAssigned() {
		return isAssigned;
	}

	public void setIsAssigned(Boolean isAssigned) {
		this.isAssigned = isAssigned;
	}

	public Collection<ViewAccessItemSetDto> getModules() {
		return modules;
	}

	public void setModules(Collection<ViewAccessItemSetDto> modules) {
		this.modules = modules;
	}
}
