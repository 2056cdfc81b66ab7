package ec.com.smx.corpv2.persistencia.dao;

import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.CatalogoValorRelacionadoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * Clase CatalogosDAO.
 */
public class CatalogosDAO {

	/** Fábrica de sesiones para la base de datos de hibernate. */
	private SessionFactory sessionFactory;

	/**
	 * Sets the session factory.
	 *
	 * @param sessionFactory the new session factory
	 */
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	/**
	 * Obtener catalogo valor relacionado.
	 *
	 * @param catalogoValorActual the catalogo valor actual
	 * @param relacion the catalogo valor de la relacion
	 * @return the catalogo valor relacionado DTO
	 * @throws CorporativoException the corporativo exception
	 */
	public CatalogoValorRelacionadoDTO obtenerCatalogoValorRelacionado(CatalogoValorDTO catalogoValorActual, CatalogoValorDTO relacion) throws CorporativoException {
		try {
			// Both arguments are required, and their ids must be non-null.
			if (catalogoValorActual == null || relacion == null) {
				throw new CorporativoException("DAO Error en obtenerCatalogoTipo catalogoValorActual y relacion son requeridos");
			}
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(CatalogoValorRelacionadoDTO.class);
			
			// The current value's type, code and estado narrow the match only when present.
			if (catalogoValorActual.getId().getCodigoCatalogoTipo() != null) {
				criteria.add(Restrictions.eq("id.codigoCatalogoValorTipoPadre", 
						catalogoValorActual.getId().getCodigoCatalogoTipo()));
			}
			
			if (catalogoValorActual.getId().getCodigoCatalogoValor() != null) {
				criteria.add(Restrictions.eq("id.codigoCatalogoValorPadre", 
						catalogoValorActual.getId().getCodigoCatalogoValor()));
			}
			if (catalogoValorActual.getEstado() != null) {
				criteria.add(Restrictions.eq("estado", catalogoValorActual.getEstado()));
			}
			
			// Unlike the filters above, the relation type and value are always added, even when
			// null.
			criteria.add(Restrictions.eq("codigoNombreRelacionTipo", 
					relacion.getId().getCodigoCatalogoTipo()));
			criteria.add(Restrictions.eq("codigoNombreRelacionValor", 
					relacion.getId().getCodigoCatalogoValor()));
			// createAlias uses an inner join, so relations whose related value row is missing are
			// never returned.
			criteria.createAlias("catalogoValorRelacionadoDTO", "catalogoValorRelacionadoDTO");
			
			// Null when nothing matches. uniqueResult throws when more than one relation matches.
			return (CatalogoValorRelacionadoDTO) criteria.uniqueResult();
			
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en obtenerCatalogoValorRelacionado", e);
		}
		
	}

	
}
