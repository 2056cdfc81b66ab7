/*
 * Maps a row of SSPCOTCONTENIDOARCHIVO that holds a file's raw bytes as a large object under an
 * embedded key.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.ContenidoArchivoID;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * Contenido (bytes) de un archivo de una cadena de beneficios.
 */
@Entity
@Table(name = "SSPCOTCONTENIDOARCHIVO")
public class ContenidoArchivoDTO extends AuditoriaBaseDTO<ContenidoArchivoID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ContenidoArchivoID id = new ContenidoArchivoID();

	/**
	 * The getter and setter hand over the array itself, so changes to it after reading alter the
	 * entity's state.
	 */
	@Lob
	@Column(name = "CONTENIDOARCHIVO")
	private byte[] contenidoArchivo;

	@Override
	public ContenidoArchivoID getId() {
		return id;
	}

	public void setId(ContenidoArchivoID id) {
		this.id = id;
	}

	public byte[] getContenidoArchivo() {
		return contenidoArchivo;
	}

	public void setContenidoArchivo(byte[] contenidoArchivo) {
		this.contenidoArchivo = contenidoArchivo;
	}
}
