package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.persistencia.restricciones.EstablecimientoRestriction;

import java.util.ArrayList;
import java.util.Collection;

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
	 * Fija la restriccion y la agrega a las restricciones del establecimiento base, que es la
	 * plantilla con que EstablecimientoDAO arma la consulta; una restriccion de establecimientos
	 * anterior se reemplaza.
	 */
	public void setEstablecimientoRestriction(EstablecimientoRestriction establecimientoRestriction) {
		this.establecimientoRestriction = establecimientoRestriction;
		if (establecimientoRestriction != null && getBaseDTO() != null) {
			Collection<CriteriaRestriction> restricciones = new ArrayList<>();
			if (getBaseDTO().getCriteriaRestrictions() != null) {
				for (CriteriaRestriction restriccion : getBaseDTO().getCriteriaRestrictions()) {
					if (!(restriccion instanceof EstablecimientoRestriction)) {
						restricciones.add(restriccion);
					}
				}
			}
			restricciones.add(establecimientoRestriction);
			getBaseDTO().setCriteriaRestrictions(restricciones);
		}
	}
}
