package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioSublugarTrabajoRelacionadoDTO;
import ec.com.smx.corpv2.dto.VistaAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.persistencia.restricciones.AreaTrabajoRestriction;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Clase DAO para las consultas de areas de trabajo: las de un funcionario, las ciudades que tienen
 * locales, los sublugares de un lugar de trabajo y los funcionarios de esos sublugares.
 */
public class AreaTrabajoDAO {

	private IHibernateH<AreaTrabajoDTO> hibernateH;

	public void setHibernateH(IHibernateH<AreaTrabajoDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}

	/**
	 * Areas de trabajo que cumplen la plantilla y que el funcionario tiene asignadas.
	 */
	@SuppressWarnings("unchecked")
	public Collection<AreaTrabajoDTO> findListAreasTrabajoFuncionario(AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID)
			throws CorporativoException {
		try {
			agregarRestriccionFuncionario(areaTrabajoDTO, funcionarioID);
			return hibernateH.getCriteriaQuery(areaTrabajoDTO, Boolean.TRUE, Boolean.FALSE).list();
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Pagina de las areas de trabajo que cumplen la plantilla y que el funcionario tiene asignadas,
	 * con el total salvo que la plantilla pida no volver a contar.
	 */
	public SearchResultDTO<AreaTrabajoDTO> findPagedAreasTrabajoFuncionario(AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID)
			throws CorporativoException {
		try {
			agregarRestriccionFuncionario(areaTrabajoDTO, funcionarioID);
			return hibernateH.findPagedResults(areaTrabajoDTO, Boolean.TRUE, Boolean.FALSE);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Pagina de las areas de trabajo que cumplen la busqueda del VO.
	 */
	public SearchResultDTO<AreaTrabajoDTO> findPagedAreaTrabajo(AreaTrabajoVO areaTrabajoVO) throws CorporativoException {
		try {
			return hibernateH.findPagedResults(areaTrabajoVO, Boolean.TRUE, Boolean.FALSE);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Ciudades activas donde la compania tiene locales activos, ordenadas por nombre.
	 */
	public Collection<DivisionGeoPoliticaDTO> findCiudadesQueTienenLocales(Integer codigoCompania) throws CorporativoException {
		return findCiudadesConLocales(codigoCompania, null);
	}

	/**
	 * Ciudades activas donde la compania tiene locales activos de los establecimientos indicados
	 * (de todos, si no se indica ninguno), ordenadas por nombre.
	 */
	public Collection<DivisionGeoPoliticaDTO> findCiudadesPorEstablecimientoQueTienenLocales(Integer codigoCompania,
			Collection<Integer> codigosEstablecimientos) throws CorporativoException {
		return findCiudadesConLocales(codigoCompania, codigosEstablecimientos);
	}

	@SuppressWarnings("unchecked")
	private Collection<DivisionGeoPoliticaDTO> findCiudadesConLocales(Integer codigoCompania, Collection<Integer> codigosEstablecimientos)
			throws CorporativoException {
		try {
			DetachedCriteria locales = DetachedCriteria.forClass(AreaTrabajoDTO.class, "local")
					.add(Restrictions.eq("local.tipoAreaTrabajoValor", CorporativoConstantes.TIPO_AREATRABAJO_LOCAL))
					.add(Restrictions.eq("local.estadoAreaTrabajo", CorporativoConstantes.ESTADO_ACTIVO))
					.setProjection(Projections.property("local.codigoCiudad"));
			if (codigoCompania != null) {
				locales.add(Restrictions.eq("local.id.codigoCompania", codigoCompania));
			}
			if (CollectionUtils.isNotEmpty(codigosEstablecimientos)) {
				locales.add(Restrictions.in("local.codigoEstablecimiento", codigosEstablecimientos));
			}
			Criteria ciudades = hibernateH.getHibernateSession().createCriteria(DivisionGeoPoliticaDTO.class, "ciudad");
			ciudades.add(Subqueries.propertyIn("ciudad.id.codigoDivGeoPol", locales));
			ciudades.add(Restrictions.eq("ciudad.estado", CorporativoConstantes.ESTADO_ACTIVO));
			ciudades.addOrder(Order.asc("ciudad.nombreDivGeoPol"));
			return ciudades.list();
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Perfiles del area de trabajo, desde la vista de areas de trabajo y perfiles.
	 */
	@SuppressWarnings("unchecked")
	public Collection<VistaAreaTrabajoPerfilDTO> findAreasTrabajoPerfil(AreaTrabajoID areaTrabajoID) throws CorporativoException {
		try {
			Criteria criteria = hibernateH.getHibernateSession().createCriteria(VistaAreaTrabajoPerfilDTO.class);
			criteria.add(Restrictions.eq("id.codigoCompania", areaTrabajoID.getCodigoCompania()));
			criteria.add(Restrictions.eq("id.codigoAreaTrabajo", areaTrabajoID.getCodigoAreaTrabajo()));
			return criteria.list();
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Ciudades activas de los establecimientos activos del tipo indicado (de todos los tipos si es
	 * nulo), ordenadas por nombre.
	 */
	@SuppressWarnings("unchecked")
	public Collection<DivisionGeoPoliticaDTO> findEstablecimientosCiudad(Integer codigoCompania, String tipoEstablecimiento)
			throws CorporativoException {
		try {
			DetachedCriteria establecimientos = DetachedCriteria.forClass(EstablecimientoDTO.class, "establecimiento")
					.add(Restrictions.eq("establecimiento.id.codigoCompania", codigoCompania))
					.add(Restrictions.eq("establecimiento.estado", CorporativoConstantes.ESTADO_ACTIVO))
					.setProjection(Projections.property("establecimiento.id.codigoEstablecimiento"));
			if (tipoEstablecimiento != null) {
				establecimientos.add(Restrictions.eq("establecimiento.tipoEstablecimiento", tipoEstablecimiento));
			}
			DetachedCriteria ciudadesEstablecimiento = DetachedCriteria.forClass(EstablecimientoCiudadDTO.class, "establecimientoCiudad")
					.add(Restrictions.eq("establecimientoCiudad.id.codigoCompania", codigoCompania))
					.add(Restrictions.eq("establecimientoCiudad.estado", CorporativoConstantes.ESTADO_ACTIVO))
					.add(Subqueries.propertyIn("establecimientoCiudad.id.codigoEstablecimiento", establecimientos))
					.setProjection(Projections.property("establecimientoCiudad.id.codigoCiudad"));
			Criteria ciudades = hibernateH.getHibernateSession().createCriteria(DivisionGeoPoliticaDTO.class, "ciudad");
			ciudades.add(Subqueries.propertyIn("ciudad.id.codigoDivGeoPol", ciudadesEstablecimiento));
			ciudades.add(Restrictions.eq("ciudad.estado", CorporativoConstantes.ESTADO_ACTIVO));
			ciudades.addOrder(Order.asc("ciudad.nombreDivGeoPol"));
			return ciudades.list();
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Funcionarios relacionados (relacion activa) con los sublugares del area de trabajo; si se
	 * indican sublugares, solo con esos. Cada fila es un Object[] con el codigo del funcionario, su
	 * usuario, el codigo del sublugar, el nombre del sublugar y el codigo de su establecimiento.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Object> findFuncionarioSublugarTrabajo(Integer codigoCompania, Integer codigoAreaTrabajo,
			Collection<Integer> codigosAreasSubLugarTrabajo) throws CorporativoException {
		try {
			StringBuilder hql = new StringBuilder("select fstr.id.codigoFuncionario, fun.usuarioFuncionario, fstr.id.codigoAreaSublugarTrabajo,")
					.append(" sub.nombreAreaTrabajo, sub.codigoEstablecimiento")
					.append(" from ").append(FuncionarioSublugarTrabajoRelacionadoDTO.class.getName()).append(" fstr, ")
					.append(FuncionarioDTO.class.getName()).append(" fun, ")
					.append(AreaTrabajoDTO.class.getName()).append(" sub")
					.append(" where fun.id.codigoCompania = fstr.id.codigoCompania and fun.id.codigoFuncionario = fstr.id.codigoFuncionario")
					.append(" and sub.id.codigoCompania = fstr.id.codigoCompania and sub.id.codigoAreaTrabajo = fstr.id.codigoAreaSublugarTrabajo")
					.append(" and fstr.id.codigoCompania = :codigoCompania and fstr.id.codigoAreaTrabajo = :codigoAreaTrabajo")
					.append(" and fstr.estado = :estado");
			boolean filtrarSublugares = CollectionUtils.isNotEmpty(codigosAreasSubLugarTrabajo);
			if (filtrarSublugares) {
				hql.append(" and fstr.id.codigoAreaSublugarTrabajo in (:codigosSublugares)");
			}
			hql.append(" order by sub.nombreAreaTrabajo, fun.usuarioFuncionario");
			Query query = hibernateH.createQuery(hql.toString(), Boolean.TRUE);
			query.setParameter("codigoCompania", codigoCompania);
			query.setParameter("codigoAreaTrabajo", codigoAreaTrabajo);
			query.setParameter("estado", Boolean.TRUE);
			if (filtrarSublugares) {
				query.setParameterList("codigosSublugares", codigosAreasSubLugarTrabajo);
			}
			return query.list();
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Areas de trabajo activas de la compania y del tipo indicado, cuyo establecimiento activo es
	 * del tipo y tiene el establecimiento padre indicados (los nulos no filtran), ordenadas por
	 * nombre.
	 */
	@SuppressWarnings("unchecked")
	public Collection<AreaTrabajoDTO> findAreaTrabajoPorTipo(Integer codigoCompania, String tipoAreaTrabajo, String tipoEstablecimiento,
			Integer codigoEstablecimientoPadre) throws CorporativoException {
		try {
			Criteria areas = hibernateH.getHibernateSession().createCriteria(AreaTrabajoDTO.class, "area");
			areas.add(Restrictions.eq("area.id.codigoCompania", codigoCompania));
			areas.add(Restrictions.eq("area.estadoAreaTrabajo", CorporativoConstantes.ESTADO_ACTIVO));
			if (tipoAreaTrabajo != null) {
				areas.add(Restrictions.eq("area.tipoAreaTrabajoValor", tipoAreaTrabajo));
			}
			if (tipoEstablecimiento != null || codigoEstablecimientoPadre != null) {
				DetachedCriteria establecimientos = DetachedCriteria.forClass(EstablecimientoDTO.class, "establecimiento")
						.add(Restrictions.eq("establecimiento.id.codigoCompania", codigoCompania))
						.add(Restrictions.eq("establecimiento.estado", CorporativoConstantes.ESTADO_ACTIVO))
						.setProjection(Projections.property("establecimiento.id.codigoEstablecimiento"));
				if (tipoEstablecimiento != null) {
					establecimientos.add(Restrictions.eq("establecimiento.tipoEstablecimiento", tipoEstablecimiento));
				}
				if (codigoEstablecimientoPadre != null) {
					establecimientos.add(Restrictions.eq("establecimiento.codigoEstablecimientoPadre", codigoEstablecimientoPadre));
				}
				areas.add(Subqueries.propertyIn("area.codigoEstablecimiento", establecimientos));
			}
			areas.addOrder(Order.asc("area.nombreAreaTrabajo"));
			return areas.list();
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Areas de trabajo asignadas (asignacion activa) a los usuarios indicados. Cada fila es un
	 * Object[] con el usuario, el codigo y el nombre del area de trabajo.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Object> findAreaTrabajoUsuarios(Collection<String> userIds) throws CorporativoException {
		if (CollectionUtils.isEmpty(userIds)) {
			return new ArrayList<Object>(0);
		}
		try {
			StringBuilder hql = new StringBuilder("select fun.usuarioFuncionario, area.id.codigoAreaTrabajo, area.nombreAreaTrabajo")
					.append(" from ").append(FuncionarioAreaTrabajoDTO.class.getName()).append(" funAreTra, ")
					.append(FuncionarioDTO.class.getName()).append(" fun, ")
					.append(AreaTrabajoDTO.class.getName()).append(" area")
					.append(" where fun.id.codigoCompania = funAreTra.id.codigoCompania and fun.id.codigoFuncionario = funAreTra.id.codigoFuncionario")
					.append(" and area.id.codigoCompania = funAreTra.id.codigoCompania and area.id.codigoAreaTrabajo = funAreTra.id.codigoAreaTrabajo")
					.append(" and funAreTra.estado = :estado and fun.usuarioFuncionario in (:userIds)")
					.append(" order by fun.usuarioFuncionario, area.nombreAreaTrabajo");
			Query query = hibernateH.createQuery(hql.toString(), Boolean.TRUE);
			query.setParameter("estado", CorporativoConstantes.ESTADO_ACTIVO);
			query.setParameterList("userIds", userIds);
			return query.list();
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Sublugares activos relacionados (relacion activa) con el lugar de trabajo; la compania del
	 * lugar filtra cuando esta presente.
	 */
	public Collection<AreaTrabajoDTO> findSublugaresTrabajoCol(AreaTrabajoDTO areaTrabajoDTO) throws CorporativoException {
		return findSublugares(areaTrabajoDTO.getId().getCodigoCompania(), areaTrabajoDTO.getId().getCodigoAreaTrabajo());
	}

	/**
	 * Sublugares activos relacionados (relacion activa) con el lugar de trabajo del codigo dado, en
	 * cualquier compania.
	 */
	public Collection<AreaTrabajoDTO> findSublugaresTrabajoCol(Integer codigoAreaTrabajo) throws CorporativoException {
		return findSublugares(null, codigoAreaTrabajo);
	}

	@SuppressWarnings("unchecked")
	private Collection<AreaTrabajoDTO> findSublugares(Integer codigoCompania, Integer codigoAreaTrabajo) throws CorporativoException {
		if (codigoAreaTrabajo == null) {
			return new ArrayList<AreaTrabajoDTO>(0);
		}
		try {
			StringBuilder hql = new StringBuilder("select sub from ").append(AreaSublugarTrabajoDTO.class.getName()).append(" relacion, ")
					.append(AreaTrabajoDTO.class.getName()).append(" sub")
					.append(" where sub.id.codigoCompania = relacion.id.codigoCompania and sub.id.codigoAreaTrabajo = relacion.id.codigoAreaSublugarTrabajo")
					.append(" and relacion.id.codigoAreaTrabajo = :codigoAreaTrabajo and relacion.estado = :estadoRelacion")
					.append(" and sub.estadoAreaTrabajo = :estado");
			if (codigoCompania != null) {
				hql.append(" and relacion.id.codigoCompania = :codigoCompania");
			}
			hql.append(" order by sub.nombreAreaTrabajo");
			Query query = hibernateH.createQuery(hql.toString(), Boolean.TRUE);
			query.setParameter("codigoAreaTrabajo", codigoAreaTrabajo);
			query.setParameter("estadoRelacion", Boolean.TRUE);
			query.setParameter("estado", CorporativoConstantes.ESTADO_ACTIVO);
			if (codigoCompania != null) {
				query.setParameter("codigoCompania", codigoCompania);
			}
			return query.list();
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Area de trabajo del codigo dado; si el codigo se repite en varias companias, la de menor
	 * compania. Null si no existe.
	 */
	@SuppressWarnings("unchecked")
	public AreaTrabajoDTO findAreaTrabajoPorCodigo(Integer codigoAreaTrabajo) throws CorporativoException {
		try {
			Criteria criteria = hibernateH.getHibernateSession().createCriteria(AreaTrabajoDTO.class);
			criteria.add(Restrictions.eq("id.codigoAreaTrabajo", codigoAreaTrabajo));
			criteria.addOrder(Order.asc("id.codigoCompania"));
			criteria.setMaxResults(1);
			Collection<AreaTrabajoDTO> areas = criteria.list();
			return areas.isEmpty() ? null : areas.iterator().next();
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Agrega a la plantilla la restriccion a las areas de trabajo del funcionario, conservando las
	 * restricciones que ya tenga.
	 */
	private void agregarRestriccionFuncionario(AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID) {
		Collection<CriteriaRestriction> restricciones = new ArrayList<CriteriaRestriction>();
		if (areaTrabajoDTO.getCriteriaRestrictions() != null) {
			restricciones.addAll(areaTrabajoDTO.getCriteriaRestrictions());
		}
		restricciones.add(new AreaTrabajoRestriction(funcionarioID));
		areaTrabajoDTO.setCriteriaRestrictions(restricciones);
	}
}
