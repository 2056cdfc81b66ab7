package ec.com.smx.corpv2.persistencia.restricciones;

import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Restringe una busqueda de establecimientos (EstablecimientoDTO) a los del funcionario: los que
 * tiene asignados con estado activo y los de las areas de trabajo que tiene asignadas.
 */
public class EstablecimientoRestriction implements CriteriaRestriction {

	private final FuncionarioID funcionarioID;

	public EstablecimientoRestriction(FuncionarioID funcionarioID) {
		this.funcionarioID = funcionarioID;
	}

	@Override
	public Criterion getCriteriaRestriction() {
		return Restrictions.and(Restrictions.eq("id.codigoCompania", funcionarioID.getCodigoCompania()),
				Restrictions.or(Subqueries.propertyIn("id.codigoEstablecimiento", establecimientosFuncionario(funcionarioID)),
						Subqueries.propertyIn("id.codigoEstablecimiento", establecimientosAreasTrabajo(funcionarioID))));
	}

	/**
	 * Subconsulta de los codigos de los establecimientos asignados al funcionario con estado activo.
	 */
	static DetachedCriteria establecimientosFuncionario(FuncionarioID funcionarioID) {
		return DetachedCriteria.forClass(FuncionarioEstablecimientoDTO.class, "funEstRes")
				.add(Restrictions.eq("funEstRes.id.codigoCompania", funcionarioID.getCodigoCompania()))
				.add(Restrictions.eq("funEstRes.id.codigoFuncionario", funcionarioID.getCodigoFuncionario()))
				.add(Restrictions.eq("funEstRes.estado", CorporativoConstantes.ESTADO_ACTIVO))
				.setProjection(Projections.property("funEstRes.id.codigoEstablecimiento"));
	}

	/**
	 * Subconsulta de los codigos de los establecimientos de las areas de trabajo asignadas al
	 * funcionario.
	 */
	static DetachedCriteria establecimientosAreasTrabajo(FuncionarioID funcionarioID) {
		return DetachedCriteria.forClass(AreaTrabajoDTO.class, "areTraEstRes")
				.add(Restrictions.eq("areTraEstRes.id.codigoCompania", funcionarioID.getCodigoCompania()))
				.add(Subqueries.propertyIn("areTraEstRes.id.codigoAreaTrabajo", AreaTrabajoRestriction.areasTrabajoFuncionario(funcionarioID)))
				.add(Restrictions.isNotNull("areTraEstRes.codigoEstablecimiento"))
				.setProjection(Projections.property("areTraEstRes.codigoEstablecimiento"));
	}
}
