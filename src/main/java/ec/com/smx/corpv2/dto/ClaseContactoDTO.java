/*
 * Maps a row of SSPCOTCLASECONTACTO that holds only an embedded key and a state column.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.ClaseContactoID;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Clase que agrupa tipos de contacto.
 */
@Entity
@Table(name = "SSPCOTCLASECONTACTO")
public class ClaseContactoDTO extends AuditoriaBaseDTO<ClaseContactoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key starts empty, so getId is non-null unless setId(null) is called.
	 */
	@EmbeddedId
	private ClaseContactoID id = new ClaseContactoID();

	@Column(name = "ESTADO")
	private String estado;

	@Override
	public ClaseContactoID getId() {
		return id;
	}

	public void setId(ClaseContactoID id) {
		this.id = id;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}
}
