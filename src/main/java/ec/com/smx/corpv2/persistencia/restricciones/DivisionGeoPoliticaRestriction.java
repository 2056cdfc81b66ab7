/*
 * Builds a Hibernate criterion that keeps divisions whose id.codigoDivGeoPol is in at least one of
 * up to three subqueries, each filtered by the funcionario's company and code. The zone subquery
 * is always added. The work-area city and establishment city subqueries are added only while their
 * flags are TRUE, which both are by default. The assignment subqueries are the static ones from
 * AreaTrabajoRestriction and EstablecimientoRestriction, so the rule for an active assignment is
 * shared with those classes. Flags must be set before getCriteriaRestriction, which builds a new
 * criterion on each call.
 */
package ec.com.smx.corpv2.persistencia.restricciones;

import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoZonaDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Restringe una busqueda de divisiones geopoliticas (DivisionGeoPoliticaDTO) a las que el
 * funcionario administra: las zonas de sus grupos de trabajo activos y, salvo que se excluyan, las
 * ciudades de sus areas de trabajo y las ciudades de sus establecimientos.
 */
public class DivisionGeoPoliticaRestriction implements CriteriaRestriction {

	private final FuncionarioID funcionarioID;

	/**
	 * Only Boolean.TRUE enables a branch; setting null or FALSE leaves it out.
	 */
	private Boolean incluirAreasTrabajo = Boolean.TRUE;

	private Boolean incluirEstablecimiento = Boolean.TRUE;

	public DivisionGeoPoliticaRestriction(FuncionarioID funcionarioID) {
		this.funcionarioID = funcionarioID;
	}

	@Override
	public Criterion getCriteriaRestriction() {
		// A disjunction makes a division match when any branch matches. With both flags off, only
		// the zone branch remains, so the disjunction is never empty.
		Disjunction divisiones = Restrictions.disjunction();
		divisiones.add(Subqueries.propertyIn("id.codigoDivGeoPol", zonasFuncionario()));
		// Boolean.TRUE.equals avoids unboxing, so a null flag set through the setter is read as
		// false instead of throwing.
		if (Boolean.TRUE.equals(incluirAreasTrabajo)) {
			divisiones.add(Subqueries.propertyIn("id.codigoDivGeoPol", ciudadesAreasTrabajo()));
		}
		if (Boolean.TRUE.equals(incluirEstablecimiento)) {
			divisiones.add(Subqueries.propertyIn("id.codigoDivGeoPol", ciudadesEstablecimientos()));
		}
		return divisiones;
	}

	/**
	 * Zonas activas de los grupos de trabajo activos en que el funcionario participa con estado
	 * activo.
	 */
	private DetachedCriteria zonasFuncionario() {
		// This is the innermost subquery: the codes of work groups in the company where the
		// funcionario's membership is active.
		DetachedCriteria gruposFuncionario = DetachedCriteria.forClass(FuncionarioGrupoTrabajoDTO.class, "funGruRes")
				.add(Restrictions.eq("funGruRes.id.codigoCompania", funcionarioID.getCodigoCompania()))
				.add(Restrictions.eq("funGruRes.id.codigoFuncionario", funcionarioID.getCodigoFuncionario()))
				.add(Restrictions.eq("funGruRes.estado", CorporativoConstantes.ESTADO_ACTIVO))
				.setProjection(Projections.property("funGruRes.id.codigoGrupoTrabajo"));
		// The alias join on grupoTrabajoDTO lets the group's own estadoGrupoTrabajo be checked, so
		// a zone counts only when both the group-zone row and the group are active. The projected
		// codigoZona is compared directly with codigoDivGeoPol.
		return DetachedCriteria.forClass(GrupoZonaDTO.class, "gruZonRes")
				.createAlias("gruZonRes.grupoTrabajoDTO", "gruTraRes")
				.add(Restrictions.eq("gruZonRes.id.codigoCompania", funcionarioID.getCodigoCompania()))
				.add(Restrictions.eq("gruZonRes.estado", CorporativoConstantes.ESTADO_ACTIVO))
				.add(Restrictions.eq("gruTraRes.estadoGrupoTrabajo", CorporativoConstantes.ESTADO_ACTIVO))
				.add(Subqueries.propertyIn("gruZonRes.id.codigoGrupoTrabajo", gruposFuncionario))
				.setProjection(Projections.property("gruZonRes.id.codigoZona"));
	}

	/**
	 * Ciudades de las areas de trabajo asignadas al funcionario.
	 */
	private DetachedCriteria ciudadesAreasTrabajo() {
		// The area row itself has no estado check; only the assignment must be active. The
		// projected codigoCiudad is a plain property, not part of the id.
		return DetachedCriteria.forClass(AreaTrabajoDTO.class, "areTraCiuRes")
				.add(Restrictions.eq("areTraCiuRes.id.codigoCompania", funcionarioID.getCodigoCompania()))
				.add(Subqueries.propertyIn("areTraCiuRes.id.codigoAreaTrabajo", AreaTrabajoRestriction.areasTrabajoFuncionario(funcionarioID)))
				.setProjection(Projections.property("areTraCiuRes.codigoCiudad"));
	}

	/**
	 * Ciudades activas de los establecimientos asignados al funcionario.
	 */
	private DetachedCriteria ciudadesEstablecimientos() {
		// Establishments come only from direct assignments here, not also from work areas as in
		// EstablecimientoRestriction.getCriteriaRestriction.
		return DetachedCriteria.forClass(EstablecimientoCiudadDTO.class, "estCiuRes")
				.add(Restrictions.eq("estCiuRes.id.codigoCompania", funcionarioID.getCodigoCompania()))
				.add(Restrictions.eq("estCiuRes.estado", CorporativoConstantes.ESTADO_ACTIVO))
				.add(Subqueries.propertyIn("estCiuRes.id.codigoEstablecimiento", EstablecimientoRestriction.establecimientosFuncionario(funcionarioID)))
				.setProjection(Projections.property("estCiuRes.id.codigoCiudad"));
	}

	public void setIncluirAreasTrabajo(Boolean incluirAreasTrabajo) {
		this.incluirAreasTrabajo = incluirAreasTrabajo;
	}

	public void setIncluirEstablecimiento(Boolean incluirEstablecimiento) {
		this.incluirEstablecimiento = incluirEstablecimiento;
	}
}
