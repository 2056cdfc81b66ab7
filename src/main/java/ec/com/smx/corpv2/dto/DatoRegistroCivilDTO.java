/*
 * Maps a row of SSPCOTDATREGISTROCIVIL with an embedded identifier, a person type and a
 * replication flag, the last two stored as text.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DatoRegistroCivilID;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Dato de una persona tomado del registro civil, por replicar al corporativo.
 */
@Entity
@Table(name = "SSPCOTDATREGISTROCIVIL")
public class DatoRegistroCivilDTO extends AuditoriaBaseDTO<DatoRegistroCivilID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty identifier, and with no generator on it every key part has to be set
	 * before saving.
	 */
	@EmbeddedId
	private DatoRegistroCivilID id = new DatoRegistroCivilID();

	@Column(name = "TIPOPERSONA")
	private String tipoPersona;

	/** Indica si el dato ya se replico. */
	@Column(name = "REPLICADO")
	private String replicado;

	@Override
	public DatoRegistroCivilID getId() {
		return id;
	}

	public void setId(DatoRegistroCivilID id) {
		this.id = id;
	}

	public String getTipoPersona() {
		return tipoPersona;
	}

	public void setTipoPersona(String tipoPersona) {
		this.tipoPersona = tipoPersona;
	}

	/**
	 * Returns the flag as stored text; the values that mean done or pending are not defined in
	 * this class.
	 */
	public String getReplicado() {
		return replicado;
	}

	public void setReplicado(String replicado) {
		this.replicado = replicado;
	}
}
