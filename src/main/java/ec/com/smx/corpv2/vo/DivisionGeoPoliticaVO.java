package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.persistencia.restricciones.DivisionGeoPoliticaRestriction;

import java.util.ArrayList;

/**
 * Busqueda de divisiones geopoliticas; a pedido cuenta las areas de trabajo de cada ciudad y se
 * restringe a las zonas de un funcionario.
 */
public class DivisionGeoPoliticaVO extends BaseVO<DivisionGeoPoliticaDTO> {

	private static final long serialVersionUID = 1L;

	/** Cuenta las areas de trabajo de cada division encontrada. */
	private boolean contarAreasTrabajo;

	/** Restriccion de las divisiones a las zonas de un funcionario. */
	private DivisionGeoPoliticaRestriction divisionGeopoliticaRestriction;

	public boolean getContarAreasTrabajo() {
		return contarAreasTrabajo;
	}

	public void setContarAreasTrabajo(boolean contarAreasTrabajo) {
		this.contarAreasTrabajo = contarAreasTrabajo;
	}

	public DivisionGeoPoliticaRestriction getDivisionGeopoliticaRestriction() {
		return divisionGeopoliticaRestriction;
	}

	/**
	 * Fija la restriccion y la agrega a las restricciones de la busqueda.
	 */
	public void setDivisionGeopoliticaRestriction(DivisionGeoPoliticaRestriction divisionGeopoliticaRestriction) {
		if (this.divisionGeopoliticaRestriction != null && getCriteriaRestrictions() != null) {
			getCriteriaRestrictions().remove(this.divisionGeopoliticaRestriction);
		}
		this.divisionGeopoliticaRestriction = divisionGeopoliticaRestriction;
		if (divisionGeopoliticaRestriction != null) {
			if (getCriteriaRestrictions() == null) {
				setCriteriaRestrictions(new ArrayList<>());
			}
			getCriteriaRestrictions().add(divisionGeopoliticaRestriction);
		}
	}
}
