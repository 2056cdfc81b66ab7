/*
 * Looks up systems in two independent ways. The first finds the systems a user is actively
 * assigned to, by handing a filled-in example UserCompanySystemDto to the injected BaseDAO. The
 * second fetches a single SystemDto by its identifier through an HQL query on the current
 * Hibernate session. The two lookups share no state beyond the injected collaborators, so
 * setBaseDAO and setSessionFactory must each run before the method that uses them.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.UserCompanySystemDto;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SessionFactory;

public class SystemDAO implements CorporativoLogger{

	/**
	 * Query-by-example engine used only by findSystemsAssignedToUser; it is null until setBaseDAO
	 * runs.
	 */
	private BaseDAO baseDAO;
	
	/**
	 * Source of the session for findSystemById; getCurrentSession needs a session already bound to
	 * the running context.
	 */
	SessionFactory sessionFactory;
	
	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}

	/** Realiza la consulta de sistemas asignados a un usuario de la tabla UserCompanySystemDto.
	 * @param userID
	 * @return Collection<UserCompanySystemDto>
	 */
	public Collection<UserCompanySystemDto> findSystemsAssignedToUser(String userID) {
		
		UserCompanySystemDto userCompanySystemDto = new UserCompanySystemDto();
		// The example carries only the user id, the active status and an ordering, so these are
		// the criteria that BaseDAO receives.
		userCompanySystemDto.getId().setUserId(userID);
		
		userCompanySystemDto.setUserCompanySystemStatus(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		
		// Empty nested DTOs are created here; the ordering path set below walks through these two
		// relations, companySystemDto and systemDto.
		userCompanySystemDto.setCompanySystemDto(new CompanySystemDto());
		userCompanySystemDto.getCompanySystemDto().setSystemDto(new SystemDto());
		
		// Results come back sorted by system name, ascending.
		userCompanySystemDto.setOrderByField(OrderBy.orderAsc(new String[] {"companySystemDto.systemDto.systemName"}));
		
		Collection<UserCompanySystemDto> lstSystemas = baseDAO.findObjects(userCompanySystemDto);
		
		return lstSystemas;
	}
 
	/**
 	* Busca un sistema por su identificador.
 	* @param SysId
 	* @return el sistema encontrado o null
 	 */
 	public SystemDto findSystemById(String SysId) 
 	{
 		try 
 		{ 
 			Collection<SystemDto> result = null; 
 			SystemDto resultado = null; 
 			Query hqlQuery = null; 
 			Map<String, Object> parametros = null; 
 			StringBuilder consulta = new StringBuilder(); 

 			parametros = new HashMap<String, Object>(); 
 			consulta.append(" from "); 
 			consulta.append(SystemDto.class.getName()); 
 			consulta.append(" system "); 
 			consulta.append(" where system.systemId = :pSysId"); 
 			parametros.put("pSysId", SysId);  

 			// The id is bound as the named parameter pSysId instead of being concatenated into the
 			// HQL text.
 			hqlQuery = sessionFactory.getCurrentSession().createQuery(consulta.toString()); 
 			hqlQuery.setProperties(parametros); 

 			result = hqlQuery.list(); 
 			// No match returns null; if several rows share the id, the first one in the list is
 			// kept.
 			if(!result.isEmpty())
 			{ 
 				resultado = result.iterator().next();  
 			} 
 			return resultado; 
 			 
 		}catch (Exception e){   
 			// Any failure, including an unset session factory, reaches the caller as a
 			// CorporativoException with the original exception as its cause.
 			throw new CorporativoException(e); 
 		} 
 	}

 	public SessionFactory getSessionFactory() {
 		return sessionFactory;
 	}

 	public void setSessionFactory(SessionFactory sessionFactory) {
 		this.sessionFactory = sessionFactory;
 	}	
}
