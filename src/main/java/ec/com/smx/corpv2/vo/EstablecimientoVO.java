package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.persistencia.restricciones.EstablecimientoRestriction;

import java.util.ArrayList;

/**
 * Busqueda de establecimientos, con la restriccion de los que tiene asignados un funcionario.
 */
public class EstablecimientoVO extends BaseVO<EstablecimientoDTO> {

	private static final long serialVersionUID = 1L;

	/** Restriccion a los establecimientos de un funcionario. */
	private EstablecimientoRestriction establecimientoRestriction;

	public EstablecimientoVO() {
	}

	public EstablecimientoVO(EstablecimientoDTO establecimientoDTO) {
		super(establecimientoDTO);
	}

	public EstablecimientoRestriction getEstablecimientoRestriction() {
		return establecimientoRestriction;
	}

	/**
	 * Fija la restriccion y la agrega a las restricciones de la busqueda.
	 */
	public void setEstablecimientoRestriction(EstablecimientoRestriction establecimientoRestriction) {
		if (this.establecimientoRestriction != null && getCriteriaRestrictions() != null) {
			getCriteriaRestrictions().remove(this.establecimientoRestriction);
		}
		this.establecimientoRestriction = establecimientoRestriction;
		if (establecimientoRestriction != null) {
			if (getCriteriaRestrictions() == null) {
				setCriteriaRestrictions(new ArrayList<>());
			}
			getCriteriaRestrictions().add(establecimientoRestriction);
		}
	}
}
