/*
 * Six-part key tying an employee of a company, under a process and a profile, to a work area and a
 * sub-place within it. The fields map to their named columns. It repeats the four fields of
 * FuncionarioProcesoPerfilID and adds the two area codes. equals and hashCode compare and hash all
 * six.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioProcesoPerfilAreaTrabajoDTO.
 */
@Embeddable
public class FuncionarioProcesoPerfilAreaTrabajoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	/**
	 * The process code is a Long, while the two area codes are Integers. A value set with a
	 * different boxed type does not match in equals.
	 */
	@Column(name = "CODIGOPROCESO")
	private Long codigoProceso;

	@Column(name = "CODIGOPERFIL")
	private String codigoPerfil;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	/**
	 * Both area codes are part of the identity. The same area with a different sub-place is a
	 * separate key.
	 */
	@Column(name = "CODIGOAREASUBLUGARTRABAJO")
	private Integer codigoAreaSublugarTrabajo;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	public Long getCodigoProceso() {
		return codigoProceso;
	}

	public void setCodigoProceso(Long codigoProceso) {
		this.codigoProceso = codigoProceso;
	}

	public String getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public Integer getCodigoAreaSublugarTrabajo() {
		return codigoAreaSublugarTrabajo;
	}

	public void setCodigoAreaSublugarTrabajo(Integer codigoAreaSublugarTrabajo) {
		this.codigoAreaSublugarTrabajo = codigoAreaSublugarTrabajo;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioProcesoPerfilAreaTrabajoID)) {
			return false;
		}
		FuncionarioProcesoPerfilAreaTrabajoID id = (FuncionarioProcesoPerfilAreaTrabajoID) otro;
		// Checks company and employee first, then process, profile and the two area codes. Any
		// difference, including a null against a value, returns false.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario)
				&& Objects.equals(codigoProceso, id.codigoProceso)
				&& Objects.equals(codigoPerfil, id.codigoPerfil)
				&& Objects.equals(codigoAreaTrabajo, id.codigoAreaTrabajo)
				&& Objects.equals(codigoAreaSublugarTrabajo, id.codigoAreaSublugarTrabajo);
	}

	/**
	 * Uses the same field list and order as equals. Company 1 with the other five fields null
	 * hashes to 32*31^5 = 916132832.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario, codigoProceso, codigoPerfil, codigoAreaTrabajo, codigoAreaSublugarTrabajo);
	}
}
