/*
 * Maps the SSPCOVPEROP view to read-only option entities for a profile and system, with the option
 * name, the parent option code and nine numeric flags. Before querying, Hibernate flushes pending
 * changes to the three synchronized tables. The option tree is built in memory: the functionality
 * collection, the child options and the parent reference are transient, so calling code attaches
 * them. Nothing here keeps a child's parent reference and its parent's child collection in step.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaPerfilOpcionID;

import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;
import org.hibernate.annotations.Type;

/**
 * Opcion de un perfil y sistema con sus indicadores (vista SSPCOVPEROP).
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVPEROP")
@Synchronize({"KSSEGTPROACCITE", "KSSEGTACCITE", "KSSEGTPROACCITEFUN"})
public class VistaPerfilOpcionDTO extends AuditoriaBaseDTO<VistaPerfilOpcionID> {

	private static final long serialVersionUID = 1L;

	// Starts as an empty key object, so getId is not null on a new instance.
	@EmbeddedId
	private VistaPerfilOpcionID id = new VistaPerfilOpcionID();

	@Column(name = "NOMBREOPCION")
	private String nombreOpcion;

	// Parent option code as a plain column. The transient vistaPerfilOpcionPadre is not loaded
	// from it, so calling code must match this value to link the rows.
	@Column(name = "OPCIONPADREID")
	private String opcionPadreId;

	// numeric_boolean reads 0 as false and 1 as true, and a null column stays null; the same holds
	// for every flag below.
	@Type(type = "numeric_boolean")
	@Column(name = "ESFACULTATIVO")
	private Boolean esFacultativo;

	@Type(type = "numeric_boolean")
	@Column(name = "ESAUTORIZADO")
	private Boolean esAutorizado;

	@Type(type = "numeric_boolean")
	@Column(name = "ESFAVORITO")
	private Boolean esFavorito;

	@Type(type = "numeric_boolean")
	@Column(name = "ESACCESODIRECTO")
	private Boolean esAccesoDirecto;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSFACULTATIVOS")
	private Boolean tieneHijosFacultativos;

	// A view-level flag separate from the transient functionality collection. A row can report
	// true here while the collection is still null because it has not been attached.
	@Type(type = "numeric_boolean")
	@Column(name = "TIENEFUNCIONALIDADES")
	private Boolean tieneFuncionalidades;

	@Type(type = "numeric_boolean")
	@Column(name = "ESASIGNADO")
	private Boolean esAsignado;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSASIGNADOS")
	private Boolean tieneHijosAsignados;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSDISPONIBLES")
	private Boolean tieneHijosDisponibles;

	/** Indica que la opcion ya esta grabada para el funcionario. */
	@Transient
	private boolean exists;

	/** Funcionalidades de la opcion. */
	@Transient
	private Collection<VistaPerfilFuncionalidadDTO> vistaPerfilFuncionalidades;

	/** Opciones hijas. */
	@Transient
	private Collection<VistaPerfilOpcionDTO> vistaPerfilOpcionesHijas;

	/** Opcion padre. */
	@Transient
	private VistaPerfilOpcionDTO vistaPerfilOpcionPadre;

	@Override
	public VistaPerfilOpcionID getId() {
		// Overrides the base type's accessor with this view's concrete key type.
		return id;
	}

	public void setId(VistaPerfilOpcionID id) {
		this.id = id;
	}

	public String getNombreOpcion() {
		return nombreOpcion;
	}

	public void setNombreOpcion(String nombreOpcion) {
		this.nombreOpcion = nombreOpcion;
	}

	public String getOpcionPadreId() {
		return opcionPadreId;
	}

	public void setOpcionPadreId(String opcionPadreId) {
		this.opcionPadreId = opcionPadreId;
	}

	public Boolean getEsFacultativo() {
		return esFacultativo;
	}

	public void setEsFacultativo(Boolean esFacultativo) {
		this.esFacultativo = esFacultativo;
	}

	public Boolean getEsAutorizado() {
		return esAutorizado;
	}

	public void setEsAutorizado(Boolean esAutorizado) {
		this.esAutorizado = esAutorizado;
	}

	public Boolean getEsFavorito() {
		return esFavorito;
	}

	public void setEsFavorito(Boolean esFavorito) {
		this.esFavorito = esFavorito;
	}

	public Boolean getEsAccesoDirecto() {
		return esAccesoDirecto;
	}

	public void setEsAccesoDirecto(Boolean esAccesoDirecto) {
		this.esAccesoDirecto = esAccesoDirecto;
	}

	public Boolean getTieneHijosFacultativos() {
		return tieneHijosFacultativos;
	}

	public void setTieneHijosFacultativos(Boolean tieneHijosFacultativos) {
		this.tieneHijosFacultativos = tieneHijosFacultativos;
	}

	public Boolean getTieneFuncionalidades() {
		return tieneFuncionalidades;
	}

	public void setTieneFuncionalidades(Boolean tieneFuncionalidades) {
		this.tieneFuncionalidades = tieneFuncionalidades;
	}

	public Boolean getEsAsignado() {
		return esAsignado;
	}

	public void setEsAsignado(Boolean esAsignado) {
		this.esAsignado = esAsignado;
	}

	public Boolean getTieneHijosAsignados() {
		return tieneHijosAsignados;
	}

	public void setTieneHijosAsignados(Boolean tieneHijosAsignados) {
		this.tieneHijosAsignados = tieneHijosAsignados;
	}

	public Boolean getTieneHijosDisponibles() {
		return tieneHijosDisponibles;
	}

	public void setTieneHijosDisponibles(Boolean tieneHijosDisponibles) {
		this.tieneHijosDisponibles = tieneHijosDisponibles;
	}

	// A primitive that is not mapped, so it starts false until calling code marks the row.
	public boolean isExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}

	// Null until calling code attaches the functionalities; reading it does not trigger any load.
	public Collection<VistaPerfilFuncionalidadDTO> getVistaPerfilFuncionalidades() {
		return vistaPerfilFuncionalidades;
	}

	public void setVistaPerfilFuncionalidades(Collection<VistaPerfilFuncionalidadDTO> vistaPerfilFuncionalidades) {
		this.vistaPerfilFuncionalidades = vistaPerfilFuncionalidades;
	}

	// A Collection rather than a List, so child order depends on the implementation the caller
	// passes in.
	public Collection<VistaPerfilOpcionDTO> getVistaPerfilOpcionesHijas() {
		return vistaPerfilOpcionesHijas;
	}

	// Setting the children does not set each child's parent reference.
	public void setVistaPerfilOpcionesHijas(Collection<VistaPerfilOpcionDTO> vistaPerfilOpcionesHijas) {
		this.vistaPerfilOpcionesHijas = vistaPerfilOpcionesHijas;
	}

	// Null for top-level options and for any option not yet linked.
	public VistaPerfilOpcionDTO getVistaPerfilOpcionPadre() {
		return vistaPerfilOpcionPadre;
	}

	public void setVistaPerfilOpcionPadre(VistaPerfilOpcionDTO vistaPerfilOpcionPadre) {
		this.vistaPerfilOpcionPadre = vistaPerfilOpcionPadre;
	}
}
