/*
 * Maps the SSPCOVPERCOMSYS view to read-only entities holding a system's name and numeric flags
 * for one profile and company. The flags come from the view. The exists flag and the module
 * collection are not mapped, so a query leaves them null and calling code fills them while
 * building the system, module and option tree under a profile. Before querying, Hibernate flushes
 * pending changes to the four synchronized tables.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaPerfilCompaniaSistemaID;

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
 * Sistema activo de un perfil en una compania con sus indicadores (vista SSPCOVPERCOMSYS).
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVPERCOMSYS")
@Synchronize({"KSEMPTPROCOMSYS", "KSEMPTCOMSYS", "KSEMPTSYSTEM", "KSSEGTPROACCITE"})
public class VistaPerfilCompaniaSistemaDTO extends AuditoriaBaseDTO<VistaPerfilCompaniaSistemaID> {

	private static final long serialVersionUID = 1L;

	// Starts as an empty key object, so getId is not null on a new instance.
	@EmbeddedId
	private VistaPerfilCompaniaSistemaID id = new VistaPerfilCompaniaSistemaID();

	@Column(name = "NOMBRESISTEMA")
	private String nombreSistema;

	// numeric_boolean reads 0 as false and 1 as true, and a null column stays null; the same holds
	// for every flag below.
	@Type(type = "numeric_boolean")
	@Column(name = "TIENEMODULOS")
	private Boolean tieneModulos;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSFACULTATIVOS")
	private Boolean tieneHijosFacultativos;

	// Read from the view here, unlike the module entity, where the flag of the same name is
	// transient and set by calling code.
	@Type(type = "numeric_boolean")
	@Column(name = "ESASIGNADO")
	private Boolean esAsignado;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSASIGNADOS")
	private Boolean tieneHijosAsignados;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSDISPONIBLES")
	private Boolean tieneHijosDisponibles;

	/** Indica que el sistema ya esta asignado y grabado para el funcionario. */
	@Transient
	private Boolean exists;

	/** Modulos del sistema. */
	@Transient
	private Collection<VistaPerfilModuloDTO> vistaPerfilModulos;

	@Override
	public VistaPerfilCompaniaSistemaID getId() {
		// Overrides the base type's accessor with this view's concrete key type.
		return id;
	}

	public void setId(VistaPerfilCompaniaSistemaID id) {
		this.id = id;
	}

	public String getNombreSistema() {
		return nombreSistema;
	}

	public void setNombreSistema(String nombreSistema) {
		this.nombreSistema = nombreSistema;
	}

	public Boolean getTieneModulos() {
		return tieneModulos;
	}

	public void setTieneModulos(Boolean tieneModulos) {
		this.tieneModulos = tieneModulos;
	}

	public Boolean getTieneHijosFacultativos() {
		return tieneHijosFacultativos;
	}

	public void setTieneHijosFacultativos(Boolean tieneHijosFacultativos) {
		this.tieneHijosFacultativos = tieneHijosFacultativos;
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

	// Boxed, so the value is null rather than false until set, and a bare if (getExists()) throws
	// NullPointerException on an instance nobody has marked.
	public Boolean getExists() {
		return exists;
	}

	public void setExists(Boolean exists) {
		this.exists = exists;
	}

	// Null until calling code sets it, because no query fills this collection.
	public Collection<VistaPerfilModuloDTO> getVistaPerfilModulos() {
		return vistaPerfilModulos;
	}

	// Keeps the caller's collection itself, so later changes to it show here.
	public void setVistaPerfilModulos(Collection<VistaPerfilModuloDTO> vistaPerfilModulos) {
		this.vistaPerfilModulos = vistaPerfilModulos;
	}
}
