/*
 * Looks up one process and work-area characteristic row through the session obtained from the
 * injected hibernateH. Two fixed HQL lookups clear the session first and then match company,
 * process, work area and catalog type and value. The first of them also requires the active flag
 * and returns only the stored value; the second ignores estado and returns the whole row. The
 * third lookup builds a Criteria from whichever fields of an example DTO are filled. Each lookup
 * returns null when nothing matches and fails when more than one row matches.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CaracteristicaProcesoAreaTrabajoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

/**
 * Clase CaracteristicaProcesoAreaTrabajoDAO.
 */
public class CaracteristicaProcesoAreaTrabajoDAO {

    /**
     * The hibernate h.
     */
    private IHibernateH<CaracteristicaProcesoAreaTrabajoDTO> hibernateH;

    /**
     * Sets the hibernate h.
     *
     * @param hibernateH the new hibernate h
     */
    public void setHibernateH(IHibernateH<CaracteristicaProcesoAreaTrabajoDTO> hibernateH) {
        // Must be called before any lookup, because every method takes its session from this
        // object.
        this.hibernateH = hibernateH;
    }

    /**
     * Obtener valor caracteristica.
     *
     * @param codigoCompania the codigo compania
     * @param codigoProceso the codigo proceso
     * @param codigoAreaTrabajo the codigo area trabajo
     * @param codigoCatalogoTipo the codigo catalogo tipo
     * @param codigoCatalogoValor the codigo catalogo valor
     * @return the string
     * @throws CorporativoException the corporativo exception
     */
    public String obtenerValorCaracteristica(Integer codigoCompania, Long codigoProceso, Integer codigoAreaTrabajo,
            Integer codigoCatalogoTipo, String codigoCatalogoValor) throws CorporativoException {

        StringBuilder sql = new StringBuilder();
        Session session = null;
        String result = null;
        try {
            // clear() evicts every entity from the shared session and drops unflushed changes, so
            // the row is read from the database rather than from a cached copy; callers must flush
            // their own pending work first.
            session = hibernateH.getHibernateSession();
            session.clear();
            
            // The entity is named by its fully qualified class name, and parameters are bound by
            // name, so the order in which they are bound below does not matter.
            sql.append(" FROM " + CaracteristicaProcesoAreaTrabajoDTO.class.getName() + " CP ");
            sql.append(" WHERE CP.id.codigoCompania = :pCodigoCompania");
            sql.append(" AND CP.codigoProceso = :pCodigoProceso");
            sql.append(" AND CP.codigoAreaTrabajo = :pCodigoAreaTrabajo");        	
            sql.append(" AND CP.caracteristicaCatalogoValor = :pCaracteristicaCatalogoValor");
            sql.append(" AND CP.caracteristicaCatalogoTipo = :pCaracteristicaCatalogoTipo");
            sql.append(" AND CP.estado = :pEstado");
            
            Query query = session.createQuery(sql.toString());
            query.setParameter("pCodigoCompania", codigoCompania);
            query.setParameter("pCodigoProceso", codigoProceso);
            query.setParameter("pCodigoAreaTrabajo", codigoAreaTrabajo);
            query.setParameter("pCaracteristicaCatalogoTipo", codigoCatalogoTipo);
            query.setParameter("pCaracteristicaCatalogoValor", codigoCatalogoValor);
            query.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);

            // uniqueResult gives null when no row matches and throws when several rows match; that
            // exception is wrapped below.
            CaracteristicaProcesoAreaTrabajoDTO caracteristicaProcesoAreaTrabajoDTO = 
                    (CaracteristicaProcesoAreaTrabajoDTO) query.uniqueResult();
			// A missing row and a row whose value is null both yield null, so callers cannot tell
			// them apart.
			result = caracteristicaProcesoAreaTrabajoDTO != null 
					? caracteristicaProcesoAreaTrabajoDTO.getValorCaracteristica() : null;

        } catch (Exception e) {
            // Every exception, including a NullPointerException from an unset hibernateH, reaches
            // the caller as CorporativoException.
            throw new CorporativoException(e);
        }
		return result;
    }

	/**
	 * Obtener caracteristica NO id.
	 *
	 * @param codigoCompania the codigo compania
	 * @param codigoProceso the codigo proceso
	 * @param codigoAreaTrabajo the codigo area trabajo
	 * @param codigoCaracteristicaTic the codigo caracteristica tic
	 * @param codigoCaracteristicaValor the codigo caracteristica valor
	 * @return the caracteristica proceso area trabajo dto
	 * @throws CorporativoException the corporativo exception
	 */
	public CaracteristicaProcesoAreaTrabajoDTO obtenerCaracteristicaNoId(Integer codigoCompania, Long codigoProceso,
			Integer codigoAreaTrabajo, Integer codigoCaracteristicaTic, String codigoCaracteristicaValor) throws CorporativoException {
		// Same match as the value lookup but without the estado condition, so inactive rows are
		// returned too.
		StringBuilder sql = new StringBuilder();
		Session session = null;
		CaracteristicaProcesoAreaTrabajoDTO caracteristicaProcesoAreaTrabajoDTO;
		try {
			
			session = hibernateH.getHibernateSession();
			session.clear();

			sql.append(" FROM " + CaracteristicaProcesoAreaTrabajoDTO.class.getName() + " CAR ");
			sql.append(" WHERE CAR.id.codigoCompania = :pCodigoCompania");
			sql.append(" AND CAR.codigoAreaTrabajo = :pCodigoAreaTrabajo");
			sql.append(" AND CAR.codigoProceso = :pCodigoProceso");
			sql.append(" AND CAR.caracteristicaCatalogoTipo = :pCaracteristicaCatalogoTipo");
			sql.append(" AND CAR.caracteristicaCatalogoValor = :pCaracteristicaCatalogoValor");

			Query query = session.createQuery(sql.toString());
			query.setParameter("pCodigoProceso", codigoProceso);
			query.setParameter("pCodigoAreaTrabajo", codigoAreaTrabajo);
			query.setParameter("pCodigoCompania", codigoCompania);
			query.setParameter("pCaracteristicaCatalogoTipo", codigoCaracteristicaTic);
			query.setParameter("pCaracteristicaCatalogoValor", codigoCaracteristicaValor);

			caracteristicaProcesoAreaTrabajoDTO = (CaracteristicaProcesoAreaTrabajoDTO) query.uniqueResult();

		} catch (Exception e) {
			throw new CorporativoException(e);
		}
		return caracteristicaProcesoAreaTrabajoDTO;
	}

	/**
	 * Obtener valor caracteristica.
	 *
	 * @param caracteristicaProcesoAreaTrabajo the caracteristica proceso area trabajo
	 * @return the caracteristica proceso area trabajo dto
	 * @throws CorporativoException the corporativo exception
	 */
	public CaracteristicaProcesoAreaTrabajoDTO obtenerValorCaracteristica(CaracteristicaProcesoAreaTrabajoDTO caracteristicaProcesoAreaTrabajo) throws CorporativoException {
		// Query by example: each null or blank field of the argument is left out of the filter. An
		// argument with nothing set therefore matches the whole table, and uniqueResult fails as
		// soon as the table holds more than one row. Unlike the HQL lookups, this one does not
		// clear the session.
		Criteria criteria = null;
		CaracteristicaProcesoAreaTrabajoDTO result  = null;
		
        try {
        	criteria = hibernateH.getHibernateSession().createCriteria(CaracteristicaProcesoAreaTrabajoDTO.class,
	    	  		"cpat");
	    	
	    	// getId() must be non-null; the resulting NullPointerException is not a
	    	// HibernateException and escapes unwrapped.
	    	if (caracteristicaProcesoAreaTrabajo.getId().getCodigoCompania() != null) {
	    		criteria.add(Restrictions.eq("cpat.id.codigoCompania", caracteristicaProcesoAreaTrabajo.getId().getCodigoCompania()));
	    	}
	    	if (caracteristicaProcesoAreaTrabajo.getCodigoProceso() != null) {
	    		criteria.add(Restrictions.eq("cpat.codigoProceso", caracteristicaProcesoAreaTrabajo.getCodigoProceso()));
	    	}
	    	if (caracteristicaProcesoAreaTrabajo.getCodigoAreaTrabajo() != null) {
	    		criteria.add(Restrictions.eq("cpat.codigoAreaTrabajo", caracteristicaProcesoAreaTrabajo.getCodigoAreaTrabajo()));
	    	}
	    	if (caracteristicaProcesoAreaTrabajo.getCaracteristicaCatalogoTipo() != null) {
	    		criteria.add(Restrictions.eq("cpat.caracteristicaCatalogoTipo", caracteristicaProcesoAreaTrabajo.getCaracteristicaCatalogoTipo()));
	    	}
	    	// Strings are skipped when blank as well as when null, so an empty or whitespace value
	    	// never filters; numeric fields are skipped only when null.
	    	if (StringUtils.isNotBlank(caracteristicaProcesoAreaTrabajo.getCaracteristicaCatalogoValor())) {
	    		criteria.add(Restrictions.eq("cpat.caracteristicaCatalogoValor", caracteristicaProcesoAreaTrabajo.getCaracteristicaCatalogoValor()));
	    	}
	    	// estado is matched only when it is given, so by default active and inactive rows both
	    	// qualify.
	    	if (StringUtils.isNotBlank(caracteristicaProcesoAreaTrabajo.getEstado())) {
	    		criteria.add(Restrictions.eq("cpat.estado", caracteristicaProcesoAreaTrabajo.getEstado()));
	    	}
	
	    	result = (CaracteristicaProcesoAreaTrabajoDTO) criteria.uniqueResult();
        } catch (HibernateException e) {
            throw new CorporativoException(e);
        } finally {
        	criteria = null;
        }
      	return result;
	}
}
