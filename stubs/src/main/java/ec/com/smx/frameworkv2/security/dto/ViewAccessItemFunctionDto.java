/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;

/**
 * Vista de las funcionalidades activas de cada opcion; en la edicion de un perfil lleva su asignacion.
 */
@Entity
@Immutable
@Subselect("select * from KSSEGVACCITEFUN")
@Synchronize({"KSSEGTACCITEFUN"})
public class ViewAccessItemFunctionDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ViewAccessItemFunctionDtoId id = new ViewAccessItemFunctionDtoId();

	/** Indica si la funcionalidad queda asignada al perfil. */
	@Transient
	private Boolean isAssigned;

	/** Indica si la funcionalidad es facultativa. */
	@Transient
	private Boolean isOptional;

	public ViewAccessItemFunctionDtoId getId() {
		return id;
	}

	public void setId(ViewAccessItemFunctionDtoId id) {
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
}
