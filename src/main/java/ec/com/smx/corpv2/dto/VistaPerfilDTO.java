/*
 * Maps the SSPCOVPERFIL view to read-only profile entities with a name and numeric flags. Each
 * profile is the root of an in-memory tree whose system, module, option and functionality levels
 * are unmapped collections filled by calling code. Before querying, Hibernate flushes pending
 * changes to the three synchronized tables. Nothing here loads or links the lower levels, so the
 * system collection stays null and exists stays false until they are set.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaPerfilID;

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
 * Perfil activo con sus indicadores para asignarlo a un funcionario (vista SSPCOVPERFIL). Las
 * consultas por funcionario calculan los indicadores de asignacion; la vista los trae en falso.
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVPERFIL")
@Synchronize({"KSSEGTPROFILE", "KSEMPTPROCOMSYS", "KSSEGTPROACCITE"})
public class VistaPerfilDTO extends AuditoriaBaseDTO<VistaPerfilID> {

	private static final long serialVersionUID = 1L;

	// Starts as an empty key object, so getId is not null on a new instance.
	@EmbeddedId
	private VistaPerfilID id = new VistaPerfilID();

	@Column(name = "NOMBREPERFIL")
	private String nombrePerfil;

	// numeric_boolean reads 0 as false and 1 as true, and a null column stays null. This applies
	// to all six flags, so unbox them only after a null check.
	@Type(type = "numeric_boolean")
	@Column(name = "TIENESISTEMAS")
	private Boolean tieneSistemas;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSFACULTATIVOS")
	private Boolean tieneHijosFacultativos;

	@Type(type = "numeric_boolean")
	@Column(name = "ESASIGNADO")
	private Boolean esAsignado;

	@Type(type = "numeric_boolean")
	@Column(name = "ESPERFILPORDEFECTO")
	private Boolean esPerfilPorDefecto;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSASIGNADOS")
	private Boolean tieneHijosAsignados;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEHIJOSDISPONIBLES")
	private Boolean tieneHijosDisponibles;

	/** Indica que el perfil ya esta asignado y grabado para el funcionario. */
	@Transient
	private boolean exists;

	/** Sistemas del perfil que se asignan con el. */
	@Transient
	private Collection<VistaPerfilCompaniaSistemaDTO> vistaPerfilCompaniaSistemas;

	@Override
	public VistaPerfilID getId() {
		// Overrides the base type's accessor with this view's concrete key type.
		return id;
	}

	public void setId(VistaPerfilID id) {
		this.id = id;
	}

	public String getNombrePerfil() {
		return nombrePerfil;
	}

	public void setNombrePerfil(String nombrePerfil) {
		this.nombrePerfil = nombrePerfil;
	}

	public Boolean getTieneSistemas() {
		return tieneSistemas;
	}

	public void setTieneSistemas(Boolean tieneSistemas) {
		this.tieneSistemas = tieneSistemas;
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

	public Boolean getEsPerfilPorDefecto() {
		return esPerfilPorDefecto;
	}

	public void setEsPerfilPorDefecto(Boolean esPerfilPorDefecto) {
		this.esPerfilPorDefecto = esPerfilPorDefecto;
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

	// A primitive that is not mapped, so it starts false, unlike the boxed exists of the system
	// and module entities, which start null.
	public boolean isExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}

	// Null until calling code sets it, because no query loads the profile's systems.
	public Collection<VistaPerfilCompaniaSistemaDTO> getVistaPerfilCompaniaSistemas() {
		return vistaPerfilCompaniaSistemas;
	}

	// Keeps the caller's collection itself, so changes to it show through the getter.
	public void setVistaPerfilCompaniaSistemas(Collection<VistaPerfilCompaniaSistemaDTO> vistaPerfilCompaniaSistemas) {
		this.vistaPerfilCompaniaSistemas = vistaPerfilCompaniaSistemas;
	}
}
