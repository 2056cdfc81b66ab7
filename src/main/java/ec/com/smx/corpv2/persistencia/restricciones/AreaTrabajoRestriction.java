package ec.com.smx.corpv2.persistencia.restricciones;

import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Restringe una busqueda a las areas de trabajo que el funcionario tiene asignadas (asignacion
 * activa). La entidad buscada debe tener id.codigoCompania e id.codigoAreaTrabajo, como
 * AreaTrabajoDTO y AreaTrabajoPerfilDTO.
 */
public class AreaTrabajoRestriction implements CriteriaRestriction {

	private final FuncionarioID funcionarioID;

	public AreaTrabajoRestriction(FuncionarioID funcionarioID) {
		this.funcionarioID = funcionarioID;
	}

	@Override
	public Criterion getCriteriaRestriction() {
		return Restrictions.and(Restrictions.eq("id.codigoCompania", funcionarioID.getCodigoCompania()),
				Subqueries.propertyIn("id.codigoAreaTrabajo", areasTrabajoFuncionario(funcionarioID)));
	}

	/**
	 * Subconsulta de los codigos de las areas de trabajo asignadas al funcionario con estado activo.
	 */
	static DetachedCriteria areasTrabajoFuncionario(FuncionarioID funcionarioID) {
		return DetachedCriteria.forClass(FuncionarioAreaTrabajoDTO.class, "funAreTraRes")
				.add(Restrictions.eq("funAreTraRes.id.codigoCompania", funcionarioID.getCodigoCompania()))
				.add(Restrictions.eq("funAreTraRes.id.codigoFuncionario", funcionarioID.getCodigoFuncionario()))
				.add(Restrictions.eq("funAreTraRes.estado", CorporativoConstantes.ESTADO_ACTIVO))
				.setProjection(Projections.property("funAreTraRes.id.codigoAreaTrabajo"));
	}
}
