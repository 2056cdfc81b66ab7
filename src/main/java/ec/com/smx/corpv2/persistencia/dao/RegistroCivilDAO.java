package ec.com.smx.corpv2.persistencia.dao;

import ec.com.smx.corpv2.dto.DatoRegistroCivilDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SessionFactory;

/**
 * DAO de los datos del registro civil
 */
public class RegistroCivilDAO {     
	
	/**
	 * Datos para la conexion
	 */
	SessionFactory sessionFactory;  
    	
    /**
 	* Obtiene la informacion referente a los datos del registro civil
 	* @param replicado 
 	* @param tipoPersona
 	* @return Datos registro civil
 	* @throws CorporativoException
 	*/
    @SuppressWarnings("unchecked")
	public Collection<DatoRegistroCivilDTO> findDatosRegistroCivil(String replicado,String tipoPersona) throws CorporativoException 
	 { 
		// result stays null only until list() assigns it; any failure before that leaves through
		// the catch, so the method never returns that initial null.
		Collection<DatoRegistroCivilDTO> result = null; 
		Query hqlQuery = null; 
		Map<String, Object> parametros = null; 
		StringBuilder consulta = new StringBuilder();  

		try 
		{ 
			parametros = new HashMap<>(); 
			consulta.append(" from "); 
			consulta.append(DatoRegistroCivilDTO.class.getName()); 
			consulta.append(" registroCivil "); 
			// Both filters are bound as named parameters below rather than concatenated into the
			// HQL, so the values need no escaping.
			consulta.append(" where registroCivil.replicado = :pReplicado"); 
			consulta.append(" and registroCivil.tipoPersona = :pTipoPersona");
			parametros.put("pReplicado", replicado);  
			parametros.put("pTipoPersona", tipoPersona);
			// Needs sessionFactory set through the setter and a session bound to the current
			// context; otherwise the failure is wrapped below.
			hqlQuery = sessionFactory.getCurrentSession().createQuery(consulta.toString()); 
			hqlQuery.setProperties(parametros); 
			 
			result = (Collection<DatoRegistroCivilDTO>)hqlQuery.list(); 

		}catch (Exception e){   
			// Every failure, including a missing sessionFactory, reaches the caller as
			// CorporativoException with the original cause.
			throw new CorporativoException(e); 
		} 

		return result;  
	 } 
	
	 /**
	  * Permitea acceder al contexto de hibernate
 	 * {@link #sessionFactory}
 	 * @return the sessionFactory
 	 */
 	public SessionFactory getSessionFactory() 
 	{
 		return sessionFactory;
 	}


 	/**
  	 * {@link #sessionFactory}
 	 * @param sessionFactory the sessionFactory to set
 	 */
 	public void setSessionFactory(SessionFactory sessionFactory) 
 	{
 		this.sessionFactory = sessionFactory;
 	}
}
