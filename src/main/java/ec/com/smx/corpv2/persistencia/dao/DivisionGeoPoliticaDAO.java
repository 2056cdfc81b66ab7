/*
 * Reads geopolitical divisions through Hibernate. It offers a paged search delegated to an
 * injected BaseDAO, employee zone and city lists built from a criteria made by the IHibernateH
 * helper, an HQL lookup by code and status, and an existence check. findPagedDivisionGeoPolitica
 * can add to each returned division a count of work areas grouped by city code. The three employee
 * queries share getCriteriaZonasFuncionario, whose output depends on the shared
 * soloCiudadesAdministrables flag. findCiudadesAdministrablesFuncionario sets, uses and resets
 * that flag while holding the same instance lock the synchronized builder takes.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.exception.HibernateDAOException;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.enums.GeopoliticalDivisionType;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.id.DivisionGeoPoliticaID;
import ec.com.smx.corpv2.dto.id.EstablecimientoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.persistencia.restricciones.DivisionGeoPoliticaRestriction;
import ec.com.smx.corpv2.vo.DivisionGeoPoliticaVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class DivisionGeoPoliticaDAO implements CorporativoLogger {

    /**
     * Supplies the Hibernate session for criteria and HQL queries, and builds the employee-zone
     * criteria from a VO.
     */
    private IHibernateH<DivisionGeoPoliticaVO> hibernateH;
    /**
     * Runs the generic paged search used by findPagedDivisionGeoPolitica.
     */
    private BaseDAO baseDAO;
    /**
     * When true, getCriteriaZonasFuncionario tells the restriction to leave out work areas and
     * establishments. It is instance state shared by every caller;
     * findCiudadesAdministrablesFuncionario writes it under the instance lock, and the public
     * setter also writes it.
     */
    private Boolean soloCiudadesAdministrables;

    public void setHibernateH(IHibernateH<DivisionGeoPoliticaVO> hibernateH) {
        this.hibernateH = hibernateH;
    }

    public void setBaseDAO(BaseDAO baseDAO) {
        this.baseDAO = baseDAO;
    }

    /**
     * Runs the generic paged query for the VO. Only when that gives a positive count and a
     * non-empty page does it add work-area counts to the page entries. Any failure, including one
     * from the count step, is rethrown wrapped in CorporativoException.
     */
    public SearchResultDTO<DivisionGeoPoliticaDTO> findPagedDivisionGeoPolitica(DivisionGeoPoliticaVO divisionGeoPoliticaVO, EstablecimientoDTO establecimientoDTO) throws CorporativoException {
        try {
            SearchResultDTO<DivisionGeoPoliticaDTO> searchResults = baseDAO.findPagedResults((BaseVO) divisionGeoPoliticaVO);
            // Both checks must pass, so the count query never runs for a page with no divisions to
            // attach results to.
            if (searchResults.getCountResults() > 0 && CollectionUtils.isNotEmpty(searchResults.getResults())) {
                agregarConteoAreasTrabajo(divisionGeoPoliticaVO, searchResults.getResults(), establecimientoDTO);
            }
            return searchResults;
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * Metodo que agrega el conteo de las Areas de Trabajo por Division Geopolitica.
     */
    private void agregarConteoAreasTrabajo(DivisionGeoPoliticaVO divisionGeoPoliticaVO, Collection<DivisionGeoPoliticaDTO> divisionGeoPoliticaCol, EstablecimientoDTO establecimientoDTO) throws CorporativoException {
        // Nothing happens unless the VO's getContarAreasTrabajo flag is set. A city with no work
        // areas produces no row from the grouped query, so its numeroAreasTrabajo is left as it
        // was.
        if (((DivisionGeoPoliticaVO) divisionGeoPoliticaVO).getContarAreasTrabajo()) {

            try {

                // Recuperar el conteo de las Areas de Trabajo del
                // Establecimiento por cada Division Geopolitica (Ciudad)
                Criteria qbcCountAreasTrabajo = hibernateH.getHibernateSession().createCriteria(AreaTrabajoDTO.class);

                // Mapa de resultados por codigo de ciudad
                MultiKeyMap map = new MultiKeyMap();
                // codigosCiudad feeds the IN restriction when the search carries no specific code.
                // The map lets each grouped result row find its DTO by code.
                Collection<String> codigosCiudad = new ArrayList<String>(divisionGeoPoliticaCol.size());
                for (DivisionGeoPoliticaDTO divisionGeoPolitica : divisionGeoPoliticaCol) {
                    // The single-element MultiKey wraps only the division code, so the result loop
                    // must wrap the returned codigoCiudad the same way for the lookup to match.
                    MultiKey key = new MultiKey(new Object[] {((DivisionGeoPoliticaID) divisionGeoPolitica.getId()).getCodigoDivGeoPol()});
                    map.put(key, divisionGeoPolitica);
                    codigosCiudad.add(((DivisionGeoPoliticaID) divisionGeoPolitica.getId()).getCodigoDivGeoPol());
                }

                // A code in the search DTO narrows the count to that one city. Otherwise the count
                // covers every code on the current page.
                if (((DivisionGeoPoliticaID) ((DivisionGeoPoliticaDTO) divisionGeoPoliticaVO.getBaseDTO()).getId()).getCodigoDivGeoPol() != null) {
                    qbcCountAreasTrabajo.add(Restrictions.eq("codigoCiudad", ((DivisionGeoPoliticaID) ((DivisionGeoPoliticaDTO) divisionGeoPoliticaVO.getBaseDTO()).getId()).getCodigoDivGeoPol()));
                } else {
                    qbcCountAreasTrabajo.add(Restrictions.in("codigoCiudad", codigosCiudad));
                }

                // A null establishment code counts work areas across all establishments.
                // establishmentDTO and its id must be non-null for this check to run.
                if (((EstablecimientoID) establecimientoDTO.getId()).getCodigoEstablecimiento() != null) {
                    qbcCountAreasTrabajo.add(Restrictions.eq("codigoEstablecimiento", ((EstablecimientoID) establecimientoDTO.getId()).getCodigoEstablecimiento()));
                }

                // Grouping by codigoCiudad with a row count makes each result an Object[] of {city
                // code, count}. For example, three work areas in one city give one row [code, 3L].
                Projection projection = Projections.projectionList().add(Projections.groupProperty("codigoCiudad")).add(Projections.rowCount());
                qbcCountAreasTrabajo.setProjection(projection);

                Collection<Object> tuplaConteoAreasTrabajo = qbcCountAreasTrabajo.list();
                for (Iterator<Object> resultadosConteoAreasTrabajo = tuplaConteoAreasTrabajo.iterator(); resultadosConteoAreasTrabajo.hasNext();) {
                    // Index 0 holds the grouped city code. Index 1 holds the Long row count, which
                    // is narrowed to int for the DTO.
                    Object[] resultadoAreasTrabajo = (Object[]) resultadosConteoAreasTrabajo.next();
                    MultiKey key = new MultiKey(new Object[] {resultadoAreasTrabajo[0]});
                    DivisionGeoPoliticaDTO divisionGeoPolitica = (DivisionGeoPoliticaDTO) map.get(key);
                    divisionGeoPolitica.setNumeroAreasTrabajo(
                            ((Long) resultadoAreasTrabajo[1]).intValue());
                }

            } catch (Exception e) {
                throw new CorporativoException(e);
            }
        }
    }

    /**
     * Returns every division the employee-zone criteria matches, with no paging and no extra
     * filters.
     */
    public Collection<DivisionGeoPoliticaDTO> findListZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
        try {
            Criteria criteriaZonas = getCriteriaZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);

            return criteriaZonas.list();
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * Busca la division geopolitica con el codigo y estado indicados.
     */
    public DivisionGeoPoliticaDTO findDivGeoPolPadre(String codigoDivGeoPol, String estado) throws CorporativoException {
        // The query uses named parameters for code and status. It returns the first row, or null
        // when nothing matches.
        try {
            Query hqlQuery = null;
            Collection<DivisionGeoPoliticaDTO> col = null;
            StringBuilder sqlQuery = new StringBuilder();

            HashMap<String, Object> parametrosRestricciones = new HashMap<String, Object>();
            sqlQuery.append("select divGeoPolDTO from " + DivisionGeoPoliticaDTO.class.getName() + " divGeoPolDTO");
            sqlQuery.append(" where divGeoPolDTO.id.codigoDivGeoPol = :pCodigoDivGeoPol");
            parametrosRestricciones.put("pCodigoDivGeoPol", codigoDivGeoPol);
            sqlQuery.append(" and divGeoPolDTO.estado = :pEstado");
            parametrosRestricciones.put("pEstado", estado);
            hqlQuery = hibernateH.getHibernateSession().createQuery(sqlQuery.toString());
            asignarParametrosAConsulta(hqlQuery, parametrosRestricciones);
            col = hqlQuery.list();

            if (col == null || col.isEmpty()) {
                return null;
            } else {
                // Only the first row is returned; any further rows with the same code and status
                // are ignored.
                return (DivisionGeoPoliticaDTO) CollectionUtils.get(col, 0);
            }

        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * Binds each map entry to the named parameter with the same name. Object[] values go through
     * setParameterList for IN clauses; everything else goes through setParameter. Each key must
     * appear as a parameter in the query text, and map iteration order does not matter.
     */
    public void asignarParametrosAConsulta(Query query, Map<String, Object> parametros) {
        Iterator<String> i = parametros.keySet().iterator();
        while (i.hasNext()) {
            String nombreParametro = i.next();
            Object parametro = parametros.get(nombreParametro);

            if (parametro instanceof Object[]) {
                query.setParameterList(nombreParametro, (Object[]) parametros.get(nombreParametro));
            } else {
                query.setParameter(nombreParametro, parametros.get(nombreParametro));
            }
        }
    }

    /**
     * Uses the same employee-zone criteria, narrowed to active divisions of type CIU. Work areas
     * and establishments stay included unless the flag is set at the time of the call.
     */
    public Collection<DivisionGeoPoliticaDTO> findCiudadesFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
        try {
            Criteria criteriaCiudades = getCriteriaZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);
            criteriaCiudades.add(Restrictions.eq("tipoDivGeoPol", GeopoliticalDivisionType.CIU.toString()));
            criteriaCiudades.add(Restrictions.eq("estado", CorporativoConstantes.ESTADO_ACTIVO));

            return criteriaCiudades.list();
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * Builds two independent criteria from the same inputs. One returns the rows; the other, built
     * only when the DTO is pageable, carries a row-count projection, since adding that projection
     * to the first would replace its rows. The count stays unset for non-pageable requests.
     */
    public SearchResultDTO<DivisionGeoPoliticaDTO> findPagedZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
        try {
            Criteria criteriaZonas = getCriteriaZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);

            SearchResultDTO<DivisionGeoPoliticaDTO> resultado = new SearchResultDTO<DivisionGeoPoliticaDTO>();
            if (divisionGeopoliticaDTO.getIsPaginable()) {
                Criteria criteriaCountZonas = getCriteriaZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);
                criteriaCountZonas.setProjection(Projections.rowCount());
                // The count goes through its string form to become a Long, so any numeric type
                // whose text parses as a long is accepted.
                Long count = Long.valueOf(String.valueOf(criteriaCountZonas.uniqueResult()));
                resultado.setCountResults(count);
            }

            // The rows query runs whether or not the count was computed.
            resultado.setResults(criteriaZonas.list());
            return resultado;
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * Construye el criterio de zonas del funcionario; si solo se requieren ciudades administrables
     * no se incluyen areas de trabajo ni establecimientos.
     */
    public synchronized Criteria getCriteriaZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws HibernateDAOException {
        // Both options are passed to getCriteriaQuery as true. The method is synchronized, so it
        // reads soloCiudadesAdministrables under the lock that
        // findCiudadesAdministrablesFuncionario holds while toggling it.
        Boolean limpiarCache = true;
        Boolean activarLike = true;

        // Wraps the caller's DTO in a new VO, so the helper builds the criteria from the DTO's
        // filled fields plus the employee restriction.
        DivisionGeoPoliticaVO divisionGeopoliticaVO = new DivisionGeoPoliticaVO();
        divisionGeopoliticaVO.setBaseDTO(divisionGeopoliticaDTO);

        DivisionGeoPoliticaRestriction divisionGeoPoliticaRestriction = new DivisionGeoPoliticaRestriction(funcionarioID);
        // The Boolean is unboxed here. When it is true, the restriction excludes work areas and
        // establishments.
        if (soloCiudadesAdministrables) {
            divisionGeoPoliticaRestriction.setIncluirAreasTrabajo(Boolean.FALSE);
            divisionGeoPoliticaRestriction.setIncluirEstablecimiento(Boolean.FALSE);
        }
        divisionGeopoliticaVO.setDivisionGeopoliticaRestriction(divisionGeoPoliticaRestriction);

        // The empty String array passes no extra names to the helper.
        Criteria criteriaZonasFuncionario = this.hibernateH.getCriteriaQuery(divisionGeopoliticaVO, limpiarCache, activarLike, new String[0]);

        return criteriaZonasFuncionario;
    }

    /**
     * Does the same as findCiudadesFuncionario, but with the work-area and establishment parts of
     * the employee restriction turned off.
     */
    public Collection<DivisionGeoPoliticaDTO> findCiudadesAdministrablesFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
        try {
            // The flag has to be set before getCriteriaZonasFuncionario reads it during the next
            // call, and is cleared right after so later zone searches include areas and establishments.
            Criteria criteriaCiudades;
            // Holding the instance lock across set, build and reset keeps other callers of the
            // synchronized builder from seeing TRUE. The finally block resets the flag to FALSE
            // even if building fails; it does not restore the earlier value.
            synchronized (this) {
                this.soloCiudadesAdministrables = Boolean.TRUE;
                try {
                    criteriaCiudades = getCriteriaZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);
                } finally {
                    this.soloCiudadesAdministrables = Boolean.FALSE;
                }
            }
            // These filters are added after the lock is released, because the criteria is already
            // built and belongs only to this call.
            criteriaCiudades.add(Restrictions.eq("tipoDivGeoPol", GeopoliticalDivisionType.CIU.toString()));
            criteriaCiudades.add(Restrictions.eq("estado", CorporativoConstantes.ESTADO_ACTIVO));

            return criteriaCiudades.list();
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * Checks for an active division with the given code, optionally limited to a type; a null or
     * empty type skips the type filter. Unlike the other queries here, Hibernate exceptions are
     * not wrapped in CorporativoException.
     */
    public Boolean existeDivisionGeopolitica(String codigoDivisionGeopolitica, String tipoDivisionGeopol) throws CorporativoException {
        Criteria criteriaDivisionesGeopoliticas = this.hibernateH.getHibernateSession().createCriteria(DivisionGeoPoliticaDTO.class);
        criteriaDivisionesGeopoliticas.add(Restrictions.eq("id.codigoDivGeoPol", codigoDivisionGeopolitica));
        criteriaDivisionesGeopoliticas.add(Restrictions.eq("estado", CorporativoConstantes.ESTADO_ACTIVO));
        if (StringUtils.isNotEmpty(tipoDivisionGeopol)) {
            criteriaDivisionesGeopoliticas.add(Restrictions.eq("tipoDivGeoPol", tipoDivisionGeopol));
        }
        Collection<DivisionGeoPoliticaDTO> divisiones = criteriaDivisionesGeopoliticas.list();
        return CollectionUtils.isNotEmpty(divisiones);
    }

    public Boolean getSoloCiudadesAdministrables() {
        return soloCiudadesAdministrables;
    }

    /**
     * Setting this to true makes every later employee-zone criteria exclude work areas and
     * establishments until it is cleared.
     */
    public void setSoloCiudadesAdministrables(Boolean soloCiudadesAdministrables) {
        this.soloCiudadesAdministrables = soloCiudadesAdministrables;
    }
}
