/*
 * Maps the SSPCOVPERFNC view to read-only entities for the functionalities of a profile option,
 * each with a name and two numeric flags. Before querying, Hibernate flushes pending changes to
 * the two synchronized tables. The link back to the owning option is transient, so calling code
 * sets it, along with exists, when it builds the tree.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaPerfilFuncionalidadID;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;
import org.hibernate.annotations.Type;

/**
 * Funcionalidad de una opcion de un perfil y sistema (vista SSPCOVPERFNC).
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVPERFNC")
@Synchronize({"KSSEGTPROACCITEFUN", "KSSEGTACCITEFUN"})
public class VistaPerfilFuncionalidadDTO extends AuditoriaBaseDTO<VistaPerfilFuncionalidadID> {

	private static final long serialVersionUID = 1L;

	// Starts as an empty key object, so getId is not null on a new instance.
	@EmbeddedId
	private VistaPerfilFuncionalidadID id = new VistaPerfilFuncionalidadID();

	@Column(name = "NOMBREFUNCIONALIDAD")
	private String nombreFuncionalidad;

	// numeric_boolean reads 0 as false and 1 as true, and a null column stays null.
	@Type(type = "numeric_boolean")
	@Column(name = "ESFACULTATIVO")
	private Boolean esFacultativo;

	@Type(type = "numeric_boolean")
	@Column(name = "ESASIGNADO")
	private Boolean esAsignado;

	/** Indica que la funcionalidad ya esta grabada para el funcionario. */
	@Transient
	private boolean exists;

	/** Opcion de la funcionalidad. */
	@Transient
	private VistaPerfilOpcionDTO vistaPerfilOpcionPadre;

	@Override
	public VistaPerfilFuncionalidadID getId() {
		// Overrides the base type's accessor with this view's concrete key type.
		return id;
	}

	public void setId(VistaPerfilFuncionalidadID id) {
		this.id = id;
	}

	public String getNombreFuncionalidad() {
		return nombreFuncionalidad;
	}

	public void setNombreFuncionalidad(String nombreFuncionalidad) {
		this.nombreFuncionalidad = nombreFuncionalidad;
	}

	public Boolean getEsFacultativo() {
		return esFacultativo;
	}

	public void setEsFacultativo(Boolean esFacultativo) {
		this.esFacultativo = esFacultativo;
	}

	public Boolean getEsAsignado() {
		return esAsignado;
	}

	public void setEsAsignado(Boolean esAsignado) {
		this.esAsignado = esAsignado;
	}

	// A primitive that is not mapped, so it starts false until calling code marks the row.
	public boolean isExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}

	// Not derived from the key; it stays null until calling code sets it.
	public VistaPerfilOpcionDTO getVistaPerfilOpcionPadre() {
		return vistaPerfilOpcionPadre;
	}

	// Setting the owner does not add this row to that option's functionality collection.
	public void setVistaPerfilOpcionPadre(VistaPerfilOpcionDTO vistaPerfilOpcionPadre) {
		this.vistaPerfilOpcionPadre = vistaPerfilOpcionPadre;
	}
}
