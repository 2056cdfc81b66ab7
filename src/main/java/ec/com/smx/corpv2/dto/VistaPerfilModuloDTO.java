/*
 * Maps the SSPCOVPERMOD view to read-only module entities for a profile and system, with a name
 * and four numeric flags from the view. The assignment flag, exists and the option collection are
 * transient, so a query leaves them null and calling code sets them. Before querying, Hibernate
 * flushes pending changes to the two synchronized tables.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaPerfilModuloID;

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
 * Modulo de un perfil y sistema con sus indicadores (vista SSPCOVPERMOD).
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVPERMOD")
@Synchronize({"KSSEGTPROACCITE", "KSSEGTACCITE"})
public class VistaPerfilModuloDTO extends AuditoriaBaseDTO<VistaPerfilModuloID> {

	private static final long serialVersionUID = 1L;

	// Starts as an empty key object, so getId is not null on a new instance.
	@EmbeddedId
	private VistaPerfilModuloID id = new VistaPerfilModuloID();

	@Column(name = "NOMBREMODULO")
	private String nombreModulo;

	// numeric_boolean reads 0 as false and 1 as true, and a null column stays null; the same holds
	// for the other three mapped flags.
	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSFACULTATIVOS")
	private Boolean tieneHijosFacultativos;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEOPCIONES")
	private Boolean tieneOpciones;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSASIGNADOS")
	private Boolean tieneHijosAsignados;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSDISPONIBLES")
	private Boolean tieneHijosDisponibles;

	/** Indica que alguna opcion del modulo esta asignada. */
	@Transient
	private Boolean esAsignado;

	/** Indica que alguna opcion del modulo ya esta grabada para el funcionario. */
	@Transient
	private Boolean exists;

	/** Opciones del modulo. */
	@Transient
	private Collection<VistaPerfilOpcionDTO> vistaPerfilOpciones;

	@Override
	public VistaPerfilModuloID getId() {
		// Overrides the base type's accessor with this view's concrete key type.
		return id;
	}

	public void setId(VistaPerfilModuloID id) {
		this.id = id;
	}

	public String getNombreModulo() {
		return nombreModulo;
	}

	public void setNombreModulo(String nombreModulo) {
		this.nombreModulo = nombreModulo;
	}

	public Boolean getTieneHijosFacultativos() {
		return tieneHijosFacultativos;
	}

	public void setTieneHijosFacultativos(Boolean tieneHijosFacultativos) {
		this.tieneHijosFacultativos = tieneHijosFacultativos;
	}

	public Boolean getTieneOpciones() {
		return tieneOpciones;
	}

	public void setTieneOpciones(Boolean tieneOpciones) {
		this.tieneOpciones = tieneOpciones;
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

	// Null until set, because unlike the system's and option's flags of the same name it is not
	// read from the view.
	public Boolean getEsAsignado() {
		return esAsignado;
	}

	public void setEsAsignado(Boolean esAsignado) {
		this.esAsignado = esAsignado;
	}

	// Boxed and not mapped, so it reads null rather than false on every freshly queried row.
	public Boolean getExists() {
		return exists;
	}

	public void setExists(Boolean exists) {
		this.exists = exists;
	}

	// Null until calling code attaches the options, because no query fills it.
	public Collection<VistaPerfilOpcionDTO> getVistaPerfilOpciones() {
		return vistaPerfilOpciones;
	}

	public void setVistaPerfilOpciones(Collection<VistaPerfilOpcionDTO> vistaPerfilOpciones) {
		this.vistaPerfilOpciones = vistaPerfilOpciones;
	}
}
