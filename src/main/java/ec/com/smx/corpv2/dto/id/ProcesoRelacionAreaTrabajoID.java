/*
 * Five-field embeddable key tying a process to three work-area codes within a company. Equality
 * requires all five fields to match, and the hash uses the same five fields in the same order. The
 * three area codes are separate fields, so swapping the principal and related areas produces a
 * different key even though the same two areas appear.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ProcesoRelacionAreaTrabajoDTO: el proceso y sus areas agrupadora, principal y relacionada.
 */
@Embeddable
public class ProcesoRelacionAreaTrabajoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOPROCESO")
	private Long codigoProceso;

	/**
	 * The grouping, principal and related areas all share the Integer type. Each must be set
	 * through its own setter, because equality depends on which field holds which code.
	 */
	@Column(name = "CODIGOAREATRABAJOAGRUPADOR")
	private Integer codigoAreaTrabajoAgrupador;

	@Column(name = "CODIGOAREATRABAJOPRINCIPAL")
	private Integer codigoAreaTrabajoPrincipal;

	@Column(name = "CODIGOAREATRABAJORELACIONADA")
	private Integer codigoAreaTrabajoRelacionada;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoProceso() {
		return codigoProceso;
	}

	public void setCodigoProceso(Long codigoProceso) {
		this.codigoProceso = codigoProceso;
	}

	public Integer getCodigoAreaTrabajoAgrupador() {
		return codigoAreaTrabajoAgrupador;
	}

	public void setCodigoAreaTrabajoAgrupador(Integer codigoAreaTrabajoAgrupador) {
		this.codigoAreaTrabajoAgrupador = codigoAreaTrabajoAgrupador;
	}

	public Integer getCodigoAreaTrabajoPrincipal() {
		return codigoAreaTrabajoPrincipal;
	}

	public void setCodigoAreaTrabajoPrincipal(Integer codigoAreaTrabajoPrincipal) {
		this.codigoAreaTrabajoPrincipal = codigoAreaTrabajoPrincipal;
	}

	public Integer getCodigoAreaTrabajoRelacionada() {
		return codigoAreaTrabajoRelacionada;
	}

	public void setCodigoAreaTrabajoRelacionada(Integer codigoAreaTrabajoRelacionada) {
		this.codigoAreaTrabajoRelacionada = codigoAreaTrabajoRelacionada;
	}

	/**
	 * Stops at the first unequal field, checking company and process before the three area codes.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ProcesoRelacionAreaTrabajoID)) {
			return false;
		}
		ProcesoRelacionAreaTrabajoID id = (ProcesoRelacionAreaTrabajoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoProceso, id.codigoProceso)
				&& Objects.equals(codigoAreaTrabajoAgrupador, id.codigoAreaTrabajoAgrupador)
				&& Objects.equals(codigoAreaTrabajoPrincipal, id.codigoAreaTrabajoPrincipal)
				&& Objects.equals(codigoAreaTrabajoRelacionada, id.codigoAreaTrabajoRelacionada);
	}

	@Override
	public int hashCode() {
		// Example: company 1, process 1 and area codes 1, 2 and 3 give running values of 32, 993,
		// 30784, 954306 and finally 29583489. Swapping the last two areas gives 29583519 instead.
		return Objects.hash(codigoCompania, codigoProceso, codigoAreaTrabajoAgrupador, codigoAreaTrabajoPrincipal, codigoAreaTrabajoRelacionada);
	}
}
