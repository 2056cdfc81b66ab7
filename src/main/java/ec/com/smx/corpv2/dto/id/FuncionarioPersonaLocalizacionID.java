/*
 * Two-part key for an employee-person-location record, made of a company code and a Long
 * sequential mapped to their columns. Both values decide equality and hashing.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioPersonaLocalizacionDTO: la compania y un secuencial que se asigna al
 * crear la relacion.
 */
@Embeddable
public class FuncionarioPersonaLocalizacionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/**
	 * When this is null at creation, FuncionarioPersonaLocalizacionIDGenerator fills it from a
	 * database sequence on this same instance. A value already set is left untouched.
	 */
	@Column(name = "CODIGOFUNCIONARIOPERSONALOCALIZACION")
	private Long codigoFuncionarioPersonaLocalizacion;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoFuncionarioPersonaLocalizacion() {
		return codigoFuncionarioPersonaLocalizacion;
	}

	public void setCodigoFuncionarioPersonaLocalizacion(Long codigoFuncionarioPersonaLocalizacion) {
		this.codigoFuncionarioPersonaLocalizacion = codigoFuncionarioPersonaLocalizacion;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioPersonaLocalizacionID)) {
			return false;
		}
		FuncionarioPersonaLocalizacionID id = (FuncionarioPersonaLocalizacionID) otro;
		// Before generation the sequential is null. Two new keys for the same company therefore
		// compare equal until each one gets its number.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionarioPersonaLocalizacion, id.codigoFuncionarioPersonaLocalizacion);
	}

	/**
	 * The generator sets the sequential on this instance, so the hash changes at that point. A new
	 * key put into a hash set before then is not found there afterwards.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionarioPersonaLocalizacion);
	}
}
