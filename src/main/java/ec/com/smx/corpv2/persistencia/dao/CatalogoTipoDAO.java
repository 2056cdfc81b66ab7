/*
 * Reads catalog types and catalog values with optional equality filters, using the session bound
 * to the current context, so calls must run where such a session exists. Each query projects only
 * a few columns, and DtoResultTransformer builds new DTOs from them, so the other properties of
 * the results stay unset. A null filter argument raises CorporativoException, which must be
 * unchecked because neither method declares it.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.dto.CatalogoTipoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Operaciones relacionadas con CatalogoTipo.
 */
public class CatalogoTipoDAO {

	/** Fábrica de sesiones para la base de datos de hibernate. */
	private SessionFactory sessionFactory;

	/**
	 * Lee en base de datos los elementos de tipo catalogo de acuerdo al filtro.
	 * 
	 * @param catalogoTipoDTO Filtro del catalogo
	 * @return Listado de datos DTO de catalogo
	 */
	@SuppressWarnings("unchecked")
	public Collection<CatalogoTipoDTO> obtenerCatalogoTipo(CatalogoTipoDTO catalogoTipoDTO) {
		// Only the CorporativoException from the null check is caught here, and it is rethrown
		// wrapped with the method name; Hibernate exceptions pass through unchanged.
		try {
			if (catalogoTipoDTO == null ) {
				throw new CorporativoException("DAO Error en obtenerCatalogoTipo catalogoTipoDTO = null");
			}
			// getCurrentSession fails if no session is bound to the current context.
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(CatalogoTipoDTO.class);
			
			// getId() of the filter must be non-null; any null field simply drops that condition,
			// so an empty filter returns every type.
			if (catalogoTipoDTO.getId().getCodigoCatalogoTipo() != null) {
				criteria.add(Restrictions.eq("id.codigoCatalogoTipo", catalogoTipoDTO.getId().getCodigoCatalogoTipo()));
			}
			if (catalogoTipoDTO.getCodigoCatalogoTipoPadre() != null) {
				criteria.add(Restrictions.eq("codigoCatalogoTipoPadre", catalogoTipoDTO.getCodigoCatalogoTipoPadre()));
			}			
			if (catalogoTipoDTO.getEstado() != null) {
				criteria.add(Restrictions.eq("estado", catalogoTipoDTO.getEstado()));
			}
			
			ProjectionList proList = Projections.projectionList();
			// Each alias equals the DTO property path, nested id included, that the transformer
			// fills from that column.
			proList.add(Projections.property("id.codigoCatalogoTipo"),"id.codigoCatalogoTipo");
			proList.add(Projections.property("nombreCatalogoTipo"),"nombreCatalogoTipo");
			proList.add(Projections.property("codigoCatalogoTipoPadre"),"codigoCatalogoTipoPadre");
			criteria.setProjection(proList);
			
			criteria.setResultTransformer(new DtoResultTransformer(CatalogoTipoDTO.class));
			
			// When nothing matches, the result is an empty list, not null.
			return  criteria.list();
			
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en obtenerCatalogoTipo", e);
		}
	}
	

	/**
	 * Obtiene todos los valores de catalogo de acuerdo al filtro parametrizado
	 * @param catalogoValorDTO
	 * @return la lista de valores de catalogo
	 */
	@SuppressWarnings("unchecked")
	public Collection<CatalogoValorDTO> obtenerCatalogoValor(CatalogoValorDTO catalogoValorDTO) {
		try {
			if (catalogoValorDTO == null ) {
				throw new CorporativoException("DAO Error en obtenerCatalogoValor catalogoValorDTO = null");
			}
 			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(CatalogoValorDTO.class);
			// As with types, each null key part or estado is skipped, so an empty filter returns
			// every catalog value of every type.
			if (catalogoValorDTO.getId().getCodigoCatalogoTipo() != null) {
				criteria.add(Restrictions.eq("id.codigoCatalogoTipo", catalogoValorDTO.getId().getCodigoCatalogoTipo()));
			}
			if (catalogoValorDTO.getId().getCodigoCatalogoValor() != null) {
				criteria.add(Restrictions.eq("id.codigoCatalogoValor", catalogoValorDTO.getId().getCodigoCatalogoValor()));
			}
			if (catalogoValorDTO.getEstado() != null) {
				criteria.add(Restrictions.eq("estado", catalogoValorDTO.getEstado()));
			}
			
			ProjectionList proList = Projections.projectionList();
			proList.add(Projections.property("id.codigoCatalogoTipo"),"id.codigoCatalogoTipo");
			proList.add(Projections.property("id.codigoCatalogoValor"),"id.codigoCatalogoValor");			
			// Only the two key parts and the name are loaded, so estado and the other fields of
			// the returned DTOs are not filled.
			proList.add(Projections.property("nombreCatalogoValor"),"nombreCatalogoValor");
			criteria.setProjection(proList);
			
			criteria.setResultTransformer(new DtoResultTransformer(CatalogoValorDTO.class));
			
			return criteria.list();
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en obtenerCatalogoValor", e);
		}
		
	}


	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}


	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
}
