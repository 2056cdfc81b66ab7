/*
 * Tells whether a person code or a provider company code appears in the provider table. It uses
 * the native SQL session supplied by the hibernate field, which must be set before the call.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.exception.CorporativoException;

import org.hibernate.SQLQuery;

/**
 * Clase dao para el proveedor jde
 */
public class JdeDAO {

	private IHibernateH<SearchDTO> hibernate;
	
	
	/**
	 * The entity type picks the compared column: PERSON uses CODIGOPERSONA and LOCATION uses
	 * CODIGOEMPRESAPROVEEDOR. The result is TRUE only when a single row comes back with a company
	 * code above zero. No row gives FALSE, and more than one row makes uniqueResult throw, which
	 * reaches the caller as CorporativoException.
	 */
	public Boolean findPersonaEmpresaProveedor(Integer codigo, ContactEntityType entityType) {
		Boolean result = Boolean.FALSE;
		try {
            StringBuilder query = new StringBuilder();
            query.append("SELECT P.CODIGOCOMPANIA FROM SCSPETPROVEEDOR P WHERE ");
            if(ContactEntityType.PERSON.equals(entityType)){
            	query.append(" P.CODIGOPERSONA = " + codigo);
            }
            else if(ContactEntityType.LOCATION.equals(entityType)){
            	query.append(" P.CODIGOEMPRESAPROVEEDOR = " + codigo);
            }
            SQLQuery sqlQuery = hibernate.getHibernateSession().createSQLQuery(query.toString());
            Integer proveedor = (Integer) sqlQuery.uniqueResult();
            if(proveedor != null && proveedor > 0){
            	result = Boolean.TRUE;
            }
        } 
		catch (Exception e) {
            throw new CorporativoException("Error al buscar proveedor", e.getMessage());
        } 
        return result;
	}
	
	
	/**
	 * @param hibernate the hibernate to set
	 */
	public void setHibernate(IHibernateH<SearchDTO> hibernate) {
		this.hibernate = hibernate;
	}
	
}
