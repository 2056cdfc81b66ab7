/*
 * A read-only entity over select * from SSPCOVDEFIMPFUN, one row per embedded
 * VistaDefinicionImpresoraID, with the printer's name, description, IP and a default marker.
 * Pending writes to SSPCOTDEFIMP, SSPCOTAREATRABAJO and SSPCOTFUNARETRA are flushed before the
 * query, so it sees unflushed changes made earlier in the same session.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaDefinicionImpresoraID;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;

/**
 * Impresoras del area de trabajo de un funcionario; marca la impresora que el funcionario tiene
 * por defecto en el area.
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVDEFIMPFUN")
@Synchronize({"SSPCOTDEFIMP", "SSPCOTAREATRABAJO", "SSPCOTFUNARETRA"})
public class VistaDefinicionImpresoraDTO extends AuditoriaBaseDTO<VistaDefinicionImpresoraID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private VistaDefinicionImpresoraID id = new VistaDefinicionImpresoraID();

	@Column(name = "NOMBREIMPRESORA")
	private String nombreImpresora;

	@Column(name = "DESCRIPCIONIMPRESORA")
	private String descripcionImpresora;

	@Column(name = "IPIMPRESORA")
	private String ipImpresora;

	// The default marker is a string code, not a boolean, and this class fixes no allowed values.
	@Column(name = "ESPORDEFECTO")
	private String esPorDefecto;

	/** Impresora que pasa a ser la del funcionario en el area. */
	@Transient
	private Long codigoNuevaImpresora;

	@Override
	public VistaDefinicionImpresoraID getId() {
		return id;
	}

	public void setId(VistaDefinicionImpresoraID id) {
		this.id = id;
	}

	public String getNombreImpresora() {
		return nombreImpresora;
	}

	public void setNombreImpresora(String nombreImpresora) {
		this.nombreImpresora = nombreImpresora;
	}

	public String getDescripcionImpresora() {
		return descripcionImpresora;
	}

	public void setDescripcionImpresora(String descripcionImpresora) {
		this.descripcionImpresora = descripcionImpresora;
	}

	public String getIpImpresora() {
		return ipImpresora;
	}

	public void setIpImpresora(String ipImpresora) {
		this.ipImpresora = ipImpresora;
	}

	public String getEsPorDefecto() {
		return esPorDefecto;
	}

	public void setEsPorDefecto(String esPorDefecto) {
		this.esPorDefecto = esPorDefecto;
	}

	// This field is transient, so it is null on each loaded instance. A chosen printer is kept
	// only in memory, and the view row never changes through it because the entity is immutable.
	public Long getCodigoNuevaImpresora() {
		return codigoNuevaImpresora;
	}

	public void setCodigoNuevaImpresora(Long codigoNuevaImpresora) {
		this.codigoNuevaImpresora = codigoNuevaImpresora;
	}
}
