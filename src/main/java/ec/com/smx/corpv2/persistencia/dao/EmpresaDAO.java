/*
 * Loads companies, a company's headquarters location and company-type catalogue values with HQL
 * built from named parameters, which asignarParametrosAConsulta binds. Each lookup returns its
 * first matching row, or null when nothing matches. actualizarParametroIntegracionSistar sets a
 * company's SISTAR integration status when its location's phone or address changed. Hibernate
 * access goes through the injected IHibernateH helper, which must be set before any call.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.LocalizacionVO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

public class EmpresaDAO {

    private BaseDAO baseDAO;
    private IHibernateH<EmpresaDTO> hibernateH;

    /**
     * Returns the first company with the given RUC and company status, or null. Any failure is
     * wrapped in CorporativoException.
     */
    public EmpresaDTO findEmpresa(String numRuc, String estadoEmp) throws CorporativoException {
        try {
            Query hqlQuery = null;
            Collection<EmpresaDTO> col = null;
            StringBuilder sqlQuery = new StringBuilder();

            HashMap<String, Object> parametrosRestricciones = new HashMap<String, Object>();
            sqlQuery.append("select empresaDTO from " + EmpresaDTO.class.getName() + " empresaDTO");
            sqlQuery.append(" where empresaDTO.numeroRuc = :pnumRuc");
            parametrosRestricciones.put("pnumRuc", numRuc);
            sqlQuery.append(" and empresaDTO.estadoEmpresa = :pEstado");
            parametrosRestricciones.put("pEstado", estadoEmp);
            hqlQuery = hibernateH.getHibernateSession().createQuery(sqlQuery.toString());
            asignarParametrosAConsulta(hqlQuery, parametrosRestricciones);
            col = hqlQuery.list();

            if (col == null || col.isEmpty()) {
                return null;
            } else {
                return (EmpresaDTO) CollectionUtils.get(col, 0);
            }

        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * All four fields must match; a null argument is bound as null. Returns the first matching
     * location or null, and wraps failures in CorporativoException.
     */
    public LocalizacionDTO findLocalizacionMatriz(Long codigoEmpresa, String estadoLocalizacion, Integer tipoLocTIC, String tipoLocValor) {
        try {
            Query hqlQuery = null;
            Collection<LocalizacionDTO> col = null;
            StringBuilder sqlQuery = new StringBuilder();

            HashMap<String, Object> parametrosRestricciones = new HashMap<String, Object>();
            sqlQuery.append("select localizacionDTO from " + LocalizacionDTO.class.getName() + " localizacionDTO");
            sqlQuery.append(" where localizacionDTO.codigoEmpresa = :pcodEmp");
            parametrosRestricciones.put("pcodEmp", codigoEmpresa);
            sqlQuery.append(" and localizacionDTO.estadoLocalizacion = :pEstado");
            parametrosRestricciones.put("pEstado", estadoLocalizacion);
            sqlQuery.append(" and localizacionDTO.tipoLocalizacionTIC = :ptipoLocalizacionTIC");
            parametrosRestricciones.put("ptipoLocalizacionTIC", tipoLocTIC);
            sqlQuery.append(" and localizacionDTO.tipoLocalizacion = :ptipoLocalizacion");
            parametrosRestricciones.put("ptipoLocalizacion", tipoLocValor);
            hqlQuery = hibernateH.getHibernateSession().createQuery(sqlQuery.toString());
            asignarParametrosAConsulta(hqlQuery, parametrosRestricciones);
            col = hqlQuery.list();

            if (col == null || col.isEmpty()) {
                return null;
            } else {
                return (LocalizacionDTO) CollectionUtils.get(col, 0);
            }

        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * metood que devuleve el tipo de empresa
     */
    public Collection<CatalogoValorDTO> findColTipoEmpresa(String estado, Integer codCatalogoVal) {
        // Filters catalogue values by status and catalogue type, limited to three names fixed in
        // the query. It returns null, not an empty collection, when nothing matches, so callers
        // must check for null.
        try {
            Query hqlQuery = null;
            Collection<CatalogoValorDTO> col = null;
            StringBuilder sqlQuery = new StringBuilder();

            HashMap<String, Object> parametrosRestricciones = new HashMap<String, Object>();
            sqlQuery.append("select catalogoValorDTO from " + CatalogoValorDTO.class.getName() + " catalogoValorDTO");
            sqlQuery.append(" where catalogoValorDTO.estado = :pestado");
            parametrosRestricciones.put("pestado", estado);
            sqlQuery.append(" and catalogoValorDTO.id.codigoCatalogoTipo = :ptipo");
            parametrosRestricciones.put("ptipo", codCatalogoVal);
            // These names are literals in the HQL text, not bound parameters, so changing the
            // accepted set means editing this string.
            sqlQuery.append(" and catalogoValorDTO.nombreCatalogoValor in('PRIVADA','PUBLICA','INTERNACIONAL')");
            hqlQuery = hibernateH.getHibernateSession().createQuery(sqlQuery.toString());
            asignarParametrosAConsulta(hqlQuery, parametrosRestricciones);
            col = hqlQuery.list();

            if (col == null || col.isEmpty()) {
                return null;
            } else {
                return col;
            }

        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * Binds each map entry to the named parameter with the same name. Object[] values use
     * setParameterList for IN clauses, and all other values use setParameter. Every key must occur
     * as a parameter in the query.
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
     * Si cambio el telefono o la direccion de la localizacion, actualiza el estado de integracion
     * con SISTAR de la empresa.
     */
    public void actualizarParametroIntegracionSistar(LocalizacionVO localizacionVO) throws Exception {
        // Proceeds only when the VO has a company location and a previous DTO. It also needs
        // either a non-null old phone that differs from the new contact's main phone, or a
        // non-null old address that differs from the new main address. A null old value counts as
        // unchanged. Once compared, the new DTO's contactoPrincipalDTO must be non-null.
        if (localizacionVO.getEmpresaLocalizacion() != null && localizacionVO.getBaseDTOAnterior() != null && (((LocalizacionDTO) localizacionVO.getBaseDTOAnterior()).getTelefonoLocalizacion() != null && !((LocalizacionDTO) localizacionVO.getBaseDTOAnterior()).getTelefonoLocalizacion().equals(((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO().getNumeroTelefonicoPrincipal()) || ((LocalizacionDTO) localizacionVO.getBaseDTOAnterior()).getDireccionLocalizacion() != null && !((LocalizacionDTO) localizacionVO.getBaseDTOAnterior()).getDireccionLocalizacion().equals(((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO().getDireccionPrincipal()))) {
            // Loads the company by the new location's codigoEmpresa; uniqueResult expects at most
            // one match.
            Criteria criteria = hibernateH.createCriteria(EmpresaDTO.class, true);
            criteria.add(Restrictions.eq("id.codigoEmpresa", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getCodigoEmpresa()));
            EmpresaDTO e = (EmpresaDTO) criteria.uniqueResult();
            // If the SISTAR web service reported an error, the status becomes the message under
            // that resource key. Otherwise it becomes the inactive boolean constant.
            if (localizacionVO.getErrorWebServiceSistar()) {
                e.setEstaIntegradoSistar(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.error.web.service"));
            } else {
                e.setEstaIntegradoSistar(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
            }
            // Saves the changed status through the same helper that loaded the company.
            hibernateH.actualizarObjeto(e);
        }
    }

    public IHibernateH<EmpresaDTO> getHibernateH() {
        return hibernateH;
    }

    public void setHibernateH(IHibernateH<EmpresaDTO> hibernateH) {
        this.hibernateH = hibernateH;
    }

    public BaseDAO getBaseDAO() {
        return baseDAO;
    }

    public void setBaseDAO(BaseDAO baseDAO) {
        this.baseDAO = baseDAO;
    }

}
