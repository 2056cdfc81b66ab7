/*
 * JPA entity for table SSPCOTFOTOPERSONA that stores a person's picture as raw bytes, together
 * with its file extension and audit columns, keyed by FotoPersonaID.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FotoPersonaID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Foto de una persona.
 */
@Entity
@Table(name = "SSPCOTFOTOPERSONA")
public class FotoPersonaDTO extends AuditoriaBaseDTO<FotoPersonaID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created together with the entity so the key parts can be filled through getId() before
	 * saving.
	 */
	@EmbeddedId
	private FotoPersonaID id = new FotoPersonaID();

	@Lob
	@Column(name = "DATOIMAGEN")
	private byte[] datoImagen;

	/**
	 * The extension is stored apart from the bytes and is not checked against them; nothing in
	 * this class keeps the two consistent.
	 */
	@Column(name = "EXTENSIONIMAGEN")
	private String extensionImagen;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	@Override
	public FotoPersonaID getId() {
		return id;
	}

	public void setId(FotoPersonaID id) {
		this.id = id;
	}

	public byte[] getDatoImagen() {
		return datoImagen;
	}

	public void setDatoImagen(byte[] datoImagen) {
		this.datoImagen = datoImagen;
	}

	public String getExtensionImagen() {
		return extensionImagen;
	}

	public void setExtensionImagen(String extensionImagen) {
		this.extensionImagen = extensionImagen;
	}

	public String getUsuarioRegistro() {
		return usuarioRegistro;
	}

	public void setUsuarioRegistro(String usuarioRegistro) {
		this.usuarioRegistro = usuarioRegistro;
	}

	public Date getFechaRegistro() {
		return fechaRegistro;
	}

	public void setFechaRegistro(Date fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}

	public String getUsuarioModificacion() {
		return usuarioModificacion;
	}

	public void setUsuarioModificacion(String usuarioModificacion) {
		this.usuarioModificacion = usuarioModificacion;
	}

	public Date getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Date fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
