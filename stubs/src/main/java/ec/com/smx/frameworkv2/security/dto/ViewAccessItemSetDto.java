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
 * Vista de los modulos activos de cada sistema; en la edicion de un perfil lleva sus opciones.
 */
@Entity
@Immutable
@Subselect("select * from KSSEGVACCITESET")
@Synchronize({"KSSEGTACCITESET"})
public class ViewAccessItemSetDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ViewAccessItemSetDtoId id = new ViewAccessItemSetDtoId();

	/** Opciones del modulo en la edicion. */
	@Transient
	private Collection<ViewAccessItemDto> options;

	public ViewAccessItemSetDtoId getId() {
		return id;
	}

	public void setId(ViewAccessItemSetDtoId id) {
		this.id = id;
	}

	public Collection<ViewAccessItemDto> getOptions() {
		return options;
	}

	public void setOptions(Collection<ViewAccessItemDto> options) {
		this.options = options;
	}
}
