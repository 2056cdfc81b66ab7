/*
 * Person lookups that detect the document type with the injected Validator and search persons by
 * document through baseDAO, adding a Criteria restriction on their clerk records. They also read
 * the active catalog values of a type through hibernateH, and find a person by document number
 * through sessionFactory.getCurrentSession(). Each collaborator is set by its own setter and must
 * be present before the method that uses it runs.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.framework.common.validator.Validator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class PersonaDAO {
	
	/**
	 * Package-private, unlike the other fields. findPersonaByDocumentoHQL is the query that uses
	 * it.
	 */
	SessionFactory sessionFactory;
	
	private BaseDAO baseDAO;
	private Validator validador;
	
	/**
	 * Session source for findTiposDocuPersona.
	 */
	private IHibernateH<CatalogoValorDTO> hibernateH;

	
	/**
	 * @param baseDAO the baseDAO to set
	 */
	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}
	
	/**
	 * Cédula is tried before RUC, so a number that passes both checks is typed as cédula. A number
	 * that passes neither throws CorporativoException with the invalid-document code and
	 * description.
	 */
	public String validarTipoDocumento(String numeroDocumento) {
		String tipoDocumento = null;
		if (validador.validateCedula(numeroDocumento)) {
			tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_CEDULA;
		} else if (validador.validateRUC(numeroDocumento)) {
			tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC;
		} else {
			throw new CorporativoException(CorporativoConstantes.CODIGO_ERROR_DOCUMENTO_INVALIDO,
					CorporativoConstantes.DESCRIPCION_ERROR_DOCUMENTO_INVALIDO);
		}
		return tipoDocumento;
	}
	
	public void findPersona() {
		
	}
	
	/**
	 * Verificar si el Documento ingresado pertenece a algún funcionario
	 * @param numeroDocumento
	 * @return
	 */
	public Collection<PersonaDTO> findPersonasFuncionarios(String tipoDocumento, 
			final String numeroDocumento, final String codigoFuncionarioExcluir) {
		// Builds an example PersonaDTO for baseDAO.findObjects with the document number always
		// set. The document type comes from the argument or, when it is null, from
		// validarTipoDocumento, which throws for a number that is neither cédula nor RUC.
		PersonaDTO personaDTO = new PersonaDTO();
		personaDTO.setNumeroDocumento(numeroDocumento);
		if (tipoDocumento == null) {
			personaDTO.setTipoDocumento(validarTipoDocumento(numeroDocumento));
		} else {
			personaDTO.setTipoDocumento(tipoDocumento);
		}
		FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
		
		Collection<FuncionarioDTO> funcionarios = new ArrayList<FuncionarioDTO>();
		funcionarios.add(funcionarioDTO);
		
		personaDTO.setFuncionarios(funcionarios);
		
		personaDTO.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());
		// Adds a disjunction on funcionarios.id.codigoFuncionario: a row passes when the clerk
		// code is null or differs from codigoFuncionarioExcluir. With exclusion F01, a person
		// whose clerk code is F01 fails, while one with clerk F02 or with no clerk code passes.
		// The parameter is final so the anonymous class can capture it.
		personaDTO.getCriteriaRestrictions().add(new CriteriaRestriction() {
			@Override
			public Criterion getCriteriaRestriction() {
				return Restrictions.disjunction()
						.add(Restrictions.isNull("funcionarios.id.codigoFuncionario"))
						.add(Restrictions.not(Restrictions.eq("funcionarios.id.codigoFuncionario", codigoFuncionarioExcluir)));
			}
		});
		return baseDAO.findObjects(personaDTO);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Collection<CatalogoValorDTO> findTiposDocuPersona(Integer codigoCatalogotipo, String estado) {
		// Binds the catalog type and state through asignarParametrosAConsulta. It returns null
		// rather than an empty collection when nothing matches, so callers must check for null.
		try {
			Query hqlQuery = null;
			Collection<CatalogoValorDTO> col = null;
			StringBuilder sqlQuery = new StringBuilder();
			HashMap<String, Object> parametrosRestricciones = new HashMap<String, Object>();
			
			sqlQuery.append("select catalogoValorDTO from " + CatalogoValorDTO.class.getName() + " catalogoValorDTO");
			sqlQuery.append(" where catalogoValorDTO.id.codigoCatalogoTipo = :pcodigoCatalogoTipo");
			parametrosRestricciones.put("pcodigoCatalogoTipo", codigoCatalogotipo);
			sqlQuery.append(" and catalogoValorDTO.estado = :pEstado");
			parametrosRestricciones.put("pEstado", estado);
			
			hqlQuery = hibernateH.getHibernateSession().createQuery(sqlQuery.toString());
			asignarParametrosAConsulta(hqlQuery,parametrosRestricciones); 
			
			col = hqlQuery.list();
			if(col == null || col.isEmpty()){
				return null;
			}
			return col;
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	/**
	 * Binds each map entry by name. Object[] values become IN lists through setParameterList, and
	 * all other values, null included, go through setParameter.
	 */
	@SuppressWarnings({"unchecked","rawtypes"})
	public void asignarParametrosAConsulta(Query query,Map<String, Object> parametros){
    	Iterator<String> i = parametros.keySet().iterator();
    	while(i.hasNext()) {
    		String nombreParametro = i.next();
    		Object parametro = parametros.get(nombreParametro);
    		if(parametro instanceof Object[]) {
    			query.setParameterList(nombreParametro, (Object[])parametros.get(nombreParametro));
    		} else {
    			query.setParameter(nombreParametro, parametros.get(nombreParametro));
    		}
    	}
    }
	
	/**
	 * Se utiliza para buscar una persona por su codigo de documento
	 * @param numeroDocumento
	 * @return
	 * @throws CorporativoException
	 */
	
	public PersonaDTO findPersonaByDocumentoHQL(String numeroDocumento) throws CorporativoException
	{
		try
		{
			Collection<PersonaDTO> result = null;
			PersonaDTO resultado = null;
			Query hqlQuery = null;
			Map<String, Object> parametros = null;
			StringBuilder consulta = new StringBuilder();
			//Completar sentencia HQL
			
			parametros = new HashMap<String, Object>();
			consulta.append(" from ");
			consulta.append(PersonaDTO.class.getName());
			consulta.append(" persona ");
			consulta.append(" where persona.numeroDocumento = :pNumeroDocumento");
			parametros.put("pNumeroDocumento", numeroDocumento);
			
			//asignacion de parametros a consulta
			hqlQuery = sessionFactory.getCurrentSession().createQuery(consulta.toString());
			// setProperties binds each placeholder from the map entry of the same name, so the key
			// must stay pNumeroDocumento.
			hqlQuery.setProperties(parametros);
			result = hqlQuery.list();
			if(!result.isEmpty())
			{
				// No ORDER BY is given, so when several persons share a document number, which one
				// is returned depends on the order the database gives the rows. An empty result
				// leaves null.
				resultado = result.iterator().next();// devuelve el primer objeto de la coleccion de resultados
			}
			return resultado;
		}
		catch(Exception e)
		{
			throw new CorporativoException(e);
		}
		
	}
	
	public Validator getValidador() {
		return validador;
	}

	/**
	 * @param validador the validador to set
	 */
	public void setValidador(Validator validador) {
		this.validador = validador;
	}


	public IHibernateH<CatalogoValorDTO> getHibernateH() {
		return hibernateH;
	}


	public void setHibernateH(IHibernateH<CatalogoValorDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	
}
