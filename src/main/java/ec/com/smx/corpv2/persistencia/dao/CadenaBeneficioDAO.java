/*
 * Reads and writes benefit chains together with their locations, benefits, the links between
 * locations and benefits, and attached files, all through the current Hibernate session. Searches
 * build criteria from the non-empty fields of a filter DTO and project the chosen columns back
 * into DTOs. guardarCadenaBeneficio is the write entry point. It inserts or updates the chain,
 * then the benefit, then the locations and their links, then the files, so each later step can
 * read keys the earlier ones assigned. New rows get keys from named database sequences. Existing
 * rows are changed with HQL updates built from only the fields that are present. cadenaBeneficioWS
 * flattens the whole graph into one map per joined row for a company.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.ISequenceDataBase;
import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.SequenceValueAddition;
import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.ArchivoCadenaBeneficioDTO;
import ec.com.smx.corpv2.dto.BeneficioDTO;
import ec.com.smx.corpv2.dto.CadenaBeneficioDTO;
import ec.com.smx.corpv2.dto.UbicacionBeneficioDTO;
import ec.com.smx.corpv2.dto.UbicacionCadenaBeneficioDTO;
import ec.com.smx.corpv2.dto.id.ArchivoID;
import ec.com.smx.corpv2.dto.id.BeneficioID;
import ec.com.smx.corpv2.dto.id.CadenaBeneficioID;
import ec.com.smx.corpv2.dto.id.UbicacionBeneficioID;
import ec.com.smx.corpv2.dto.id.UbicacionCadenaBeneficioID;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.hibernate.transform.Transformers;

public class CadenaBeneficioDAO {

	/**
	 * Every query and save uses getCurrentSession, so each public method must run where the
	 * factory has a session bound to the current context.
	 */
	private SessionFactory sessionFactory;  
	/**
	 * Supplies the next value of a named sequence in the schema read from CorporativoMensajes; it
	 * assigns new codes to chains, locations, benefits and files.
	 */
	private ISequenceDataBase sequenceGenerator;
	
	/**
	 * Returns one page of chains matching the filter, with the total count filled in only when
	 * getCountAgain is true. The count comes from a separate query with the same filters but no
	 * paging, so the total covers every match rather than just the page.
	 */
	public SearchResultDTO<CadenaBeneficioDTO> findCadenaBeneficios(CadenaBeneficioDTO cadenaBeneficioDTO) throws CorporativoException {
		
		try {
			Long countResults = null;
			// The count runs before the page query; when getCountAgain is false, countResults
			// stays null and is never put on the result.
			if(cadenaBeneficioDTO.getCountAgain()){
				countResults = rowCountCadenaBeneficios(cadenaBeneficioDTO);
			}
			
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(CadenaBeneficioDTO.class);
			// An empty valorTipoSubcategoria is treated like null, so it adds no filter.
			if(cadenaBeneficioDTO.getValorTipoSubcategoria() != null && !cadenaBeneficioDTO.getValorTipoSubcategoria().isEmpty()){
				criteria.add(Restrictions.eq("valorTipoSubcategoria", cadenaBeneficioDTO.getValorTipoSubcategoria()));
			}
			// A codigoTipoSubcategoria of 0 means "no filter", so a real code of 0 cannot be
			// searched for.
			if(cadenaBeneficioDTO.getCodigoTipoSubcategoria() != null && cadenaBeneficioDTO.getCodigoTipoSubcategoria() != 0){
				criteria.add(Restrictions.eq("codigoTipoSubcategoria", cadenaBeneficioDTO.getCodigoTipoSubcategoria()));
			}
			
			if(cadenaBeneficioDTO.getNombre() != null && ! cadenaBeneficioDTO.getNombre().isEmpty()){
				// Substring match: a nombre of "mar" matches any name containing "mar", because
				// ANYWHERE wraps the value as %mar%.
				criteria.add(Restrictions.like("nombre", cadenaBeneficioDTO.getNombre(), MatchMode.ANYWHERE));
			}
			if(cadenaBeneficioDTO.getEstado() != null && !cadenaBeneficioDTO.getEstado().isEmpty()){
				criteria.add(Restrictions.eq("estado", cadenaBeneficioDTO.getEstado()) );
			}
					
			// firstResult and maxResults apply only to this query, never to the count, so paging
			// does not change the reported total.
			if(cadenaBeneficioDTO.getFirstResult() != null){
				criteria.setFirstResult(cadenaBeneficioDTO.getFirstResult());
			}
			if(cadenaBeneficioDTO.getMaxResults() != null){
				criteria.setMaxResults(cadenaBeneficioDTO.getMaxResults());
			}
			
			// Only these five columns are selected; the aliases are property paths, so
			// DtoResultTransformer can rebuild the nested id. Every other property of the returned
			// DTOs stays unset.
			ProjectionList proList = Projections.projectionList();
			proList.add(Projections.property("id.codigoCadenaBeneficio"), "id.codigoCadenaBeneficio");
			proList.add(Projections.property("valorTipoSubcategoria"), "valorTipoSubcategoria");
			proList.add(Projections.property("codigoTipoSubcategoria"), "codigoTipoSubcategoria");				
			proList.add(Projections.property("nombre"), "nombre");
			proList.add(Projections.property("estado"), "estado");
			
			criteria.setProjection(proList);
			
			criteria.setResultTransformer(new DtoResultTransformer(CadenaBeneficioDTO.class));
		
			SearchResultDTO<CadenaBeneficioDTO> searchResultDTO = new SearchResultDTO();		
			searchResultDTO.setResults(criteria.list());
			if(cadenaBeneficioDTO.getCountAgain()){
				searchResultDTO.setCountResults(countResults);
			}
			
			return searchResultDTO;
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en findCadenaBeneficios",e);
		}
	}

	/**
	 * Counts the chains that match the same four filters as findCadenaBeneficios. Any filter added
	 * to one method must be added to the other, or the total will not match the pages.
	 */
	private Long rowCountCadenaBeneficios(CadenaBeneficioDTO cadenaBeneficioDTO) throws CorporativoException {
		try {

			Criteria criteriaCount = sessionFactory.getCurrentSession().createCriteria(CadenaBeneficioDTO.class);
			if(cadenaBeneficioDTO.getValorTipoSubcategoria() != null && !cadenaBeneficioDTO.getValorTipoSubcategoria().isEmpty()){
				criteriaCount.add(Restrictions.eq("valorTipoSubcategoria", cadenaBeneficioDTO.getValorTipoSubcategoria()));
			}
			if(cadenaBeneficioDTO.getCodigoTipoSubcategoria() != null && cadenaBeneficioDTO.getCodigoTipoSubcategoria() != 0){
				criteriaCount.add(Restrictions.eq("codigoTipoSubcategoria", cadenaBeneficioDTO.getCodigoTipoSubcategoria()));
			}
			
			if(cadenaBeneficioDTO.getNombre() != null && ! cadenaBeneficioDTO.getNombre().isEmpty()){
				criteriaCount.add(Restrictions.like("nombre", cadenaBeneficioDTO.getNombre(), MatchMode.ANYWHERE));
			}
			if(cadenaBeneficioDTO.getEstado() != null && !cadenaBeneficioDTO.getEstado().isEmpty()){
				criteriaCount.add(Restrictions.eq("estado", cadenaBeneficioDTO.getEstado()) );
			}
			
			// rowCount replaces any entity projection, so uniqueResult yields the single Long
			// count.
			Long numRegistros = (Long) criteriaCount.setProjection(Projections.rowCount()).uniqueResult();
			return numRegistros;
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en rowCountCadenaBeneficios",e);
		}
	}
	
	
	/**
	 * Saves a chain with one benefit and the chain's locations and files. A chain with a null id
	 * code is inserted with a new sequence code; otherwise only its present fields are updated.
	 * The cascade order is fixed. The benefit must have its code before location links are created
	 * from beneficioDTO's id. The chain must have its code before locations and files copy it.
	 */
	public void guardarCadenaBeneficio(CadenaBeneficioDTO cadenaBeneficioDTO,BeneficioDTO beneficioDTO, String codigoDivGeoPol) throws CorporativoException {
		// Stays null and is passed to the sequence generator as is.
		SequenceValueAddition addition = null;
		// A null chain or benefit, or a null or empty codigoDivGeoPol, is logged and rejected
		// before anything is written.
		if (cadenaBeneficioDTO == null || beneficioDTO == null || codigoDivGeoPol == null || codigoDivGeoPol.isEmpty()) {
			CorporativoLogger.LOG.error("Error en guardarCadenaBeneficio cadenaBeneficioDTO, beneficioDTO y codigoDivGeoPol es requerido ");
			throw new CorporativoException("DAO Error en guardarCadenaBeneficio");
		}
		try {
			if (cadenaBeneficioDTO.getId().getCodigoCadenaBeneficio() == null) {			
				String nombreEsquema = CorporativoMensajes
						.getInstancia()
						.getString("ec.com.smx.corpv2.esquema.corporativo");
				// The chain, location, benefit and file sequences all live in the same schema,
				// taken from the corporativo schema message key.
				String nombreSecuencia = "SSPCOSECCADENABENEFICIO";
				Long codigoCadenaBeneficio = (Long) sequenceGenerator.getNextSequenceValue(nombreEsquema, nombreSecuencia,
						Long.class, addition);
				
				// The generated code is written into the caller's DTO, so after return the
				// caller's object carries the key that was saved.
				cadenaBeneficioDTO.getId().setCodigoCadenaBeneficio(codigoCadenaBeneficio);
				cadenaBeneficioDTO.setFechaRegistro(new Date());
				sessionFactory.getCurrentSession().save(cadenaBeneficioDTO);
								
			} else {
				//Edita la cadena de beneficios
				StringBuilder update = new StringBuilder();
		    	// Modification user and date are always set. Each other column is added only when
		    	// its value is non-null, so null means "leave unchanged". An empty string is not
		    	// skipped here and would be written.
		    	update.append("update CadenaBeneficioDTO cad set ");	    	    
			    update.append("cad.usuarioModificacion = :pUsuarioModificacion ");
			    update.append(",cad.fechaModificacion = :pFechaModificacion ");	 
			    
			    // For example, if only nombre is non-null, the statement becomes: set
			    // usuarioModificacion, fechaModificacion and nombre where codigoCadenaBeneficio
			    // matches. The binding block below must test exactly the same conditions, or the
			    // query will have a placeholder with no value or a value with no placeholder.
			    if(cadenaBeneficioDTO.getCodigoTipoSubcategoria() != null){
			    	update.append(",cad.codigoTipoSubcategoria = :pCodigoTipoSubCategoria ");
			    }
			    if(cadenaBeneficioDTO.getValorTipoSubcategoria() != null){
			    	update.append(",cad.valorTipoSubcategoria = :pValorTipoSubCategoria ");
			    }
			    if(cadenaBeneficioDTO.getEstado() != null){
			    	update.append(",cad.estado = :pEstado ");
			    }
			    if(cadenaBeneficioDTO.getNombre() != null){
			    	update.append(",cad.nombre = :pNombre ");
			    }
			    			    		    	
		    	update.append("where cad.id.codigoCadenaBeneficio= :pCodigoCadenaBeneficio ");		   
		    	
		    	Query query = sessionFactory.getCurrentSession().createQuery(update.toString());
		    	query.setParameter("pUsuarioModificacion", cadenaBeneficioDTO.getUsuarioModificacion());
		    	query.setParameter("pFechaModificacion",new Date());
		    	query.setParameter("pCodigoCadenaBeneficio", cadenaBeneficioDTO.getId().getCodigoCadenaBeneficio());
		    	if(cadenaBeneficioDTO.getCodigoTipoSubcategoria() != null){
		    		query.setParameter("pCodigoTipoSubCategoria", cadenaBeneficioDTO.getCodigoTipoSubcategoria());
			    }
			    if(cadenaBeneficioDTO.getValorTipoSubcategoria() != null){
			    	query.setParameter("pValorTipoSubCategoria", cadenaBeneficioDTO.getValorTipoSubcategoria());
			    }
			    if(cadenaBeneficioDTO.getEstado() != null){
			    	query.setParameter("pEstado", cadenaBeneficioDTO.getEstado());
			    }
			    if(cadenaBeneficioDTO.getNombre() != null){
			    	query.setParameter("pNombre", cadenaBeneficioDTO.getNombre());
			    }
		    	// A bulk HQL update goes straight to the database without touching session
		    	// entities, so a chain already loaded in this session keeps its old values.
		    	query.executeUpdate();	
								
			}
			// Each step fills in keys that a later step reads.
			saveOrUpdateBeneficio(beneficioDTO);
			saveOrUpdateUbicacionCadenaBeneficio(cadenaBeneficioDTO,beneficioDTO,codigoDivGeoPol);
			saveOrUpdateArchivo(cadenaBeneficioDTO);
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en guardarCadenaBeneficio",e);
		}
		
	}
	
	/**
	 * Walks the chain's locations. A location with no id code is inserted under the chain with the
	 * given city and is linked to the benefit. An existing location is updated only when the
	 * location or the whole chain carries an isEdit dynamic property of TRUE. Otherwise it is
	 * skipped. A null or empty collection does nothing.
	 */
	public void saveOrUpdateUbicacionCadenaBeneficio(CadenaBeneficioDTO cadenaBeneficioDTO,BeneficioDTO beneficioDTO,String codigoDivGeoPol) throws CorporativoException {
		
		try {
			
			if(cadenaBeneficioDTO.getUbicacionCadenaBeneficioDTOCol() != null && !cadenaBeneficioDTO.getUbicacionCadenaBeneficioDTOCol().isEmpty()){
				for (UbicacionCadenaBeneficioDTO ubiCadBen : cadenaBeneficioDTO.getUbicacionCadenaBeneficioDTOCol()) {
					//Sino tiene codigo de ubicacion entonces lo ingresamos
					if(ubiCadBen.getId().getCodigoUbicacionCadenaBeneficio()==null){
						String nombreEsquema = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo");
						String nombreSecuencia = "SSPCOSECUBICACIONCADENABENEFICIO";
						// Passing null here has the same effect as the null addition passed for
						// the chain code.
						Long codigoUbicacionCadenaBeneficio = (Long) sequenceGenerator.getNextSequenceValue(nombreEsquema, nombreSecuencia, Long.class, null);
						
						ubiCadBen.getId().setCodigoUbicacionCadenaBeneficio(codigoUbicacionCadenaBeneficio);
						//Guardamos los datos de de la sucursal
						ubiCadBen.setCodigoCadenaBeneficio(cadenaBeneficioDTO.getId().getCodigoCadenaBeneficio());
						ubiCadBen.setCodigoCiudad(codigoDivGeoPol);
						ubiCadBen.setFechaRegistro(new Date());
						sessionFactory.getCurrentSession().save(ubiCadBen);
						// The flag is reset so a second pass over the same DTO does not treat the
						// location as edited.
						ubiCadBen.addDynamicProperty("isEdit", Boolean.FALSE);
						//Guardamos la nueva ubicacicon con su respectivo beneficio
						saveUbicacionBeneficio(ubiCadBen,beneficioDTO.getId().getCodigoBeneficio());
							
					} else if((ubiCadBen.getDynamicProperties() != null && Boolean.TRUE.equals(ubiCadBen.getDynamicProperties().get("isEdit"))) || (cadenaBeneficioDTO.getDynamicProperties() != null && Boolean.TRUE.equals(cadenaBeneficioDTO.getDynamicProperties().get("isEdit")))){
						StringBuilder update = new StringBuilder();
				    	update.append("update UbicacionCadenaBeneficioDTO ub set ");	    	    
					    update.append("ub.usuarioModificacion = :pUsuarioModificacion ");
					    update.append(",ub.fechaModificacion = :pFechaModificacion ");
					    // The city is changed only when codigoDivGeoPol is non-null. When called
					    // from guardarCadenaBeneficio it is never null, so every edited location
					    // gets the passed city.
					    if(codigoDivGeoPol != null){
					    	update.append(",ub.codigoCiudad = :pCodigoCiudad ");
					    }			    
					    if(ubiCadBen.getDireccion() != null){
					    	update.append(",ub.direccion = :pDireccion ");
					    }
					    if(ubiCadBen.getTelefono() != null){
					    	update.append(",ub.telefono = :pTelefono ");
					    }
					    if(ubiCadBen.getHorarioAtencion() != null){
					    	update.append(",ub.horarioAtencion = :pHorarioAtencion ");
					    }
					    if(ubiCadBen.getLatitud() != null){
					    	update.append(",ub.latitud = :pLatitud ");
					    }
					    if(ubiCadBen.getLongitud() != null){
					    	update.append(",ub.longitud = :pLongitud ");
					    }
					    if(ubiCadBen.getEstado() != null){
					    	update.append(",ub.estado = :pEstado ");
					    }
					    			    		    	
				    	// The match also needs the chain code stored on the location DTO. A
				    	// location whose codigoCadenaBeneficio is unset, or belongs to another
				    	// chain, updates no rows.
				    	update.append("where ub.id.codigoUbicacionCadenaBeneficio= :pCodigoUbicacionCadenaBeneficio ");
				    	update.append("AND ub.codigoCadenaBeneficio= :pCodigoCadenaBeneficio ");		   
				    	
				    	Query query = sessionFactory.getCurrentSession().createQuery(update.toString());
				    	query.setParameter("pUsuarioModificacion", ubiCadBen.getUsuarioModificacion());
				    	query.setParameter("pFechaModificacion",new Date());
				    	query.setParameter("pCodigoUbicacionCadenaBeneficio", ubiCadBen.getId().getCodigoUbicacionCadenaBeneficio());
				    	query.setParameter("pCodigoCadenaBeneficio", ubiCadBen.getCodigoCadenaBeneficio());
				    	if(codigoDivGeoPol != null){
					    	query.setParameter("pCodigoCiudad", codigoDivGeoPol);
					    }  
					    if(ubiCadBen.getDireccion() != null){
					    	query.setParameter("pDireccion", ubiCadBen.getDireccion());
					    }
					    if(ubiCadBen.getTelefono() != null){
					    	query.setParameter("pTelefono", ubiCadBen.getTelefono());
					    }
					    if(ubiCadBen.getHorarioAtencion() != null){
					    	query.setParameter("pHorarioAtencion", ubiCadBen.getHorarioAtencion());
					    }
					    if(ubiCadBen.getLatitud() != null){
					    	query.setParameter("pLatitud", ubiCadBen.getLatitud());
					    }
					    if(ubiCadBen.getLongitud() != null){
					    	query.setParameter("pLongitud", ubiCadBen.getLongitud());
					    }
					    if(ubiCadBen.getEstado() != null){
					    	query.setParameter("pEstado", ubiCadBen.getEstado());
					    }
					    // The flag is cleared before the update runs, so it is already FALSE even
					    // if executeUpdate then fails.
					    ubiCadBen.addDynamicProperty("isEdit", Boolean.FALSE);
				    	query.executeUpdate();	
						
				    	// Also writes the location's estado, user and date onto its link to this
				    	// benefit.
				    	updateUbicacionBeneficio(ubiCadBen,beneficioDTO.getId().getCodigoBeneficio());
					}
					
				}	
			}
				
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en saveOrUpdateUbicacionCadenaBeneficio",e);
		}
		
	}
	
	/**
	 * Inserts the benefit with a new sequence code when its code is null. Otherwise it updates the
	 * modification data and whichever of description, restriction and estado are present. A null
	 * benefit is ignored.
	 */
	public void saveOrUpdateBeneficio(BeneficioDTO beneficioDTO) throws CorporativoException {
		
		try {
			if(beneficioDTO != null && beneficioDTO.getId().getCodigoBeneficio() == null){//Guardamos los datos del beneficio
				String nombreEsquema = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo");
				String nombreSecuencia = "SSPCOSECBENEFICIO";
				Long codigoBeneficio = (Long) sequenceGenerator.getNextSequenceValue(nombreEsquema, nombreSecuencia, Long.class, null);
				
				beneficioDTO.getId().setCodigoBeneficio(codigoBeneficio);
				beneficioDTO.setFechaRegistro(new Date());
				sessionFactory.getCurrentSession().save(beneficioDTO);
			}else if(beneficioDTO != null && beneficioDTO.getId().getCodigoBeneficio() != null){
				StringBuilder update = new StringBuilder();
		    	update.append("update BeneficioDTO be set ");	    	    
			    update.append("be.usuarioModificacion = :pUsuarioModificacion ");
			    update.append(",be.fechaModificacion = :pFechaModificacion ");
			    
			    // A blank description, such as "  ", is skipped like null. Restriccion and estado
			    // are skipped only when null.
			    if(beneficioDTO.getDescripcionBeneficio() != null && !beneficioDTO.getDescripcionBeneficio().trim().isEmpty()){
			    	update.append(",be.descripcionBeneficio = :pDescripcionBeneficio ");
			    }
			    if(beneficioDTO.getRestriccion() != null){
			    	update.append(",be.restriccion = :pRestriccion ");
			    }
			    if(beneficioDTO.getEstado() != null){
			    	update.append(",be.estado = :pEstado ");
			    }
			    			    		    	
		    	update.append("where be.id.codigoBeneficio = :pCodigoBeneficio ");
		    	
		    	Query query = sessionFactory.getCurrentSession().createQuery(update.toString());
				query.setParameter("pUsuarioModificacion", beneficioDTO.getUsuarioModificacion());
			    query.setParameter("pFechaModificacion",new Date());
			    query.setParameter("pCodigoBeneficio", beneficioDTO.getId().getCodigoBeneficio());
			    // These conditions must stay the same as the ones that built the statement above.
			    if(beneficioDTO.getDescripcionBeneficio() != null && !beneficioDTO.getDescripcionBeneficio().trim().isEmpty()){
			    	query.setParameter("pDescripcionBeneficio", beneficioDTO.getDescripcionBeneficio());
			    }
			    if(beneficioDTO.getRestriccion() != null){
			    	query.setParameter("pRestriccion", beneficioDTO.getRestriccion());
			    }
			    if(beneficioDTO.getEstado() != null){
			    	query.setParameter("pEstado", beneficioDTO.getEstado());
			    }
			    query.executeUpdate();
			     
			}
			
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en saveOrUpdateBeneficio",e);
		}
		
	}
	
	/**
	 * Inserts the link between a new location and a benefit. Its composite key is the location
	 * code, the benefit code and the location's company, and its estado and registering user are
	 * copied from the location. CorporativoException must be unchecked, since this method declares
	 * no throws clause.
	 */
	public void saveUbicacionBeneficio(UbicacionCadenaBeneficioDTO ubicacionDto, Long codigoBeneficio) {
		try {
			UbicacionBeneficioDTO ubicacionBeneficioDTO = new UbicacionBeneficioDTO();
			ubicacionBeneficioDTO.getId().setCodigoUbicacionCadenaBeneficio(ubicacionDto.getId().getCodigoUbicacionCadenaBeneficio());
			ubicacionBeneficioDTO.getId().setCodigoBeneficio(codigoBeneficio);
			ubicacionBeneficioDTO.getId().setCodigoCompania(ubicacionDto.getId().getCodigoCompania());
			ubicacionBeneficioDTO.setEstado(ubicacionDto.getEstado());
			ubicacionBeneficioDTO.setUsuarioRegistro(ubicacionDto.getUsuarioRegistro());
			ubicacionBeneficioDTO.setFechaRegistro(new Date());
			sessionFactory.getCurrentSession().save(ubicacionBeneficioDTO);

		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en saveUbicacionBeneficio",e);
		}
	}
	
	
	/**
	 * Copies the location's estado, modifying user and the current date onto the one link matching
	 * both the location code and the benefit code. Unlike the other updates, estado is always set,
	 * even when the location's estado is null.
	 */
	public void updateUbicacionBeneficio(UbicacionCadenaBeneficioDTO ubicacionDto, Long codigoBeneficio) {
		try {
			StringBuilder update = new StringBuilder();
	    	update.append("update UbicacionBeneficioDTO ub set ");	    	    
		    update.append("ub.usuarioModificacion = :pUsuarioModificacion ");
		    update.append(",ub.fechaModificacion = :pFechaModificacion ");
		    update.append(",ub.estado= :pEstado ");
	    	update.append("where ub.id.codigoUbicacionCadenaBeneficio = :pCodigoUbicacionCadenaBeneficio ");
	    	update.append("AND ub.id.codigoBeneficio = :pCodigoBeneficio ");
	    	
	    	Query query = sessionFactory.getCurrentSession().createQuery(update.toString());
	    	query.setParameter("pCodigoBeneficio", codigoBeneficio);
	    	query.setParameter("pCodigoUbicacionCadenaBeneficio", ubicacionDto.getId().getCodigoUbicacionCadenaBeneficio());
	    	query.setParameter("pFechaModificacion",new Date());
	    	query.setParameter("pUsuarioModificacion",ubicacionDto.getUsuarioModificacion());
	    	query.setParameter("pEstado",ubicacionDto.getEstado());
	    	query.executeUpdate();
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en updateUbicacionBeneficio",e);
		}
	}
	
	/**
	 * Walks the chain's files. A file with no code gets a new sequence code and the chain's code,
	 * and is inserted together with its content row under the same code. An existing file is
	 * rewritten only when its own isEdit dynamic property is TRUE. A chain-level isEdit, which
	 * does trigger location updates, has no effect on files.
	 */
	public void saveOrUpdateArchivo(CadenaBeneficioDTO cadenaBeneficioDTO) throws CorporativoException {
		
		try {
			
			if(cadenaBeneficioDTO.getArchivoDTOCol() != null && !cadenaBeneficioDTO.getArchivoDTOCol().isEmpty()){
				for (ArchivoCadenaBeneficioDTO archivoCadBen : cadenaBeneficioDTO.getArchivoDTOCol()) {
					//Sino tiene codigo de archivo entonces lo ingresamos
					if(archivoCadBen.getId().getCodigoArchivo() == null){
						String nombreEsquema = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo");
						String nombreSecuencia = "SSPCOSECARCHIVO";
						Long codigoArchivo = (Long) sequenceGenerator.getNextSequenceValue(nombreEsquema, nombreSecuencia, Long.class, null);
						
						archivoCadBen.getId().setCodigoArchivo(codigoArchivo);
						archivoCadBen.setCodigoCadenaBeneficio(cadenaBeneficioDTO.getId().getCodigoCadenaBeneficio());
						archivoCadBen.setFechaRegistro(new Date());
						sessionFactory.getCurrentSession().save(archivoCadBen);
						
						//Ahora insertamos el contenido del archivo	
						if(archivoCadBen.getContenidoArchivoDTO() != null){
							// The content row shares the file's code as its key, so the content is
							// saved after the code is generated and after the file row.
							archivoCadBen.getContenidoArchivoDTO().getId().setCodigoArchivo(codigoArchivo);
							sessionFactory.getCurrentSession().save(archivoCadBen.getContenidoArchivoDTO());
						}
						
					} else if((archivoCadBen.getDynamicProperties() != null && Boolean.TRUE.equals(archivoCadBen.getDynamicProperties().get("isEdit")))){
						StringBuilder update = new StringBuilder();
				    	update.append("update ArchivoCadenaBeneficioDTO arch set ");	    	    
					    update.append("arch.usuarioModificacion = :pUsuarioModificacion ");
					    update.append(",arch.fechaModificacion = :pFechaModificacion ");
					    // All four metadata columns are always overwritten, so a null name,
					    // description, type or size in the DTO is written as null.
					    update.append(",arch.nombreArchivo= :pNombreArchivo ");
					    update.append(",arch.descripcionArchivo= :pDescripcionArchivo ");
					    update.append(",arch.tipoContenidoArchivo= :pTipoContenidoArchivo ");
					    update.append(",arch.tamanioArchivo= :pTamanioArchivo ");
				    	// The update needs both the file code and the chain code stored on the
				    	// file DTO. If either does not match, no row changes and no error is
				    	// raised.
				    	update.append("where arch.codigoCadenaBeneficio = :pCodigoCadenaBeneficio ");
				    	update.append("AND arch.id.codigoArchivo = :pCodigoArchivo ");
				    	
				    	Query query = sessionFactory.getCurrentSession().createQuery(update.toString());
				    	query.setParameter("pFechaModificacion",new Date());
				    	query.setParameter("pUsuarioModificacion",archivoCadBen.getUsuarioModificacion());
				    	query.setParameter("pNombreArchivo",archivoCadBen.getNombreArchivo());
				    	query.setParameter("pDescripcionArchivo",archivoCadBen.getDescripcionArchivo());
				    	query.setParameter("pTipoContenidoArchivo",archivoCadBen.getTipoContenidoArchivo());
				    	query.setParameter("pTamanioArchivo",archivoCadBen.getTamanioArchivo());
				    	query.setParameter("pCodigoCadenaBeneficio", archivoCadBen.getCodigoCadenaBeneficio());
				    	query.setParameter("pCodigoArchivo", archivoCadBen.getId().getCodigoArchivo());
				    	query.executeUpdate();
				    	//Actualizamos el contenido del archivo
				    	if(archivoCadBen.getContenidoArchivoDTO() != null){
				    		StringBuilder updateCont = new StringBuilder();
					    	updateCont.append("update ContenidoArchivoDTO cont set ");	    	    
						    updateCont.append("cont.contenidoArchivo = :pContenidoArchivo ");
					    	updateCont.append("where cont.id.codigoArchivo = :pCodigoArchivo ");
					    	
					    	Query queryCont = sessionFactory.getCurrentSession().createQuery(updateCont.toString());
							queryCont.setParameter("pContenidoArchivo", archivoCadBen.getContenidoArchivoDTO().getContenidoArchivo());
						    // The content is matched by the content DTO's own id code, not by the
						    // file's code, so that id must be filled in for the new content to be
						    // stored.
						    queryCont.setParameter("pCodigoArchivo",archivoCadBen.getContenidoArchivoDTO().getId().getCodigoArchivo());
						    queryCont.executeUpdate();
				    	}	
					}					
				}	
			}
				
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en saveOrUpdateArchivo",e);
		}		
	}
	
	
	/**
	 * Lists a chain's locations, optionally limited to one company; a null chain code is logged
	 * and rejected. Only the nine projected columns are filled in on the returned DTOs.
	 */
	@SuppressWarnings("unchecked")
	public Collection<UbicacionCadenaBeneficioDTO> obtenerUbicacionCadenaBeneficio(Long codigoCadenaBeneficio, Integer codigoCompania) throws CorporativoException {
		try {
			if (codigoCadenaBeneficio == null) {
				CorporativoLogger.LOG.error("Error en obtenerCadenaBeneficio codigoCadenaBeneficio = null");
				throw new CorporativoException("DAO Error en obtenerCadenaBeneficio");
			}

			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(UbicacionCadenaBeneficioDTO.class);
			criteria.add(Restrictions.eq("codigoCadenaBeneficio", codigoCadenaBeneficio));
			if(codigoCompania != null){
				criteria.add(Restrictions.eq("id.codigoCompania", codigoCompania));
			}

			ProjectionList proList = Projections.projectionList();
			proList.add(Projections.property("id.codigoUbicacionCadenaBeneficio"), "id.codigoUbicacionCadenaBeneficio");
			proList.add(Projections.property("codigoCadenaBeneficio"), "codigoCadenaBeneficio");
			proList.add(Projections.property("codigoCiudad"), "codigoCiudad");
			proList.add(Projections.property("direccion"), "direccion");
			proList.add(Projections.property("telefono"), "telefono");
			proList.add(Projections.property("horarioAtencion"), "horarioAtencion");
			proList.add(Projections.property("latitud"), "latitud");
			proList.add(Projections.property("longitud"), "longitud");
			proList.add(Projections.property("estado"), "estado");

			criteria.setProjection(proList);
			criteria.setResultTransformer(new DtoResultTransformer(UbicacionCadenaBeneficioDTO.class));

			return criteria.list();

		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en obtenerCadenaBeneficio", e);
		}
	}
	
	/**
	 * Lists the benefit links of one location, optionally only those with the given estado, along
	 * with each linked benefit's code, description and restriction. The alias creates an inner
	 * join, so links without a benefit are left out.
	 */
	@SuppressWarnings("unchecked")
	public Collection<UbicacionBeneficioDTO> obtenerUbicacionBeneficio(Long codigoUbicacionCadenaBeneficio,String estado) throws CorporativoException {
		try {
			if (codigoUbicacionCadenaBeneficio == null) {
				CorporativoLogger.LOG.error("Error en obtenerCadenaBeneficio codigoCadenaBeneficio = null");
				throw new CorporativoException("DAO Error en obtenerUbicacionBeneficio");
			}

			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(UbicacionBeneficioDTO.class);
			criteria.add(Restrictions.eq("id.codigoUbicacionCadenaBeneficio", codigoUbicacionCadenaBeneficio));
			if(estado != null && !estado.isEmpty()){
				criteria.add(Restrictions.eq("estado", estado));
			}
			criteria.createAlias("beneficioDTO", "beneficioDTO");

			ProjectionList proList = Projections.projectionList();
			// Aliases with dots such as beneficioDTO.descripcionBeneficio let DtoResultTransformer
			// fill the nested benefit DTO on each link.
			proList.add(Projections.property("id.codigoUbicacionCadenaBeneficio"), "id.codigoUbicacionCadenaBeneficio");
			proList.add(Projections.property("id.codigoBeneficio"), "id.codigoBeneficio");
			proList.add(Projections.property("beneficioDTO.id.codigoBeneficio"), "beneficioDTO.id.codigoBeneficio");
			proList.add(Projections.property("beneficioDTO.descripcionBeneficio"), "beneficioDTO.descripcionBeneficio");
			proList.add(Projections.property("beneficioDTO.restriccion"), "beneficioDTO.restriccion");

			criteria.setProjection(proList);
			criteria.setResultTransformer(new DtoResultTransformer(UbicacionBeneficioDTO.class));

			return criteria.list();

		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en obtenerUbicacionBeneficio", e);
		}
	}
	
	
	/**
	 * Finds one file by whichever of code, chain, type value, type code and company are present.
	 * Its content comes through an inner join, so a file with no content row is not returned.
	 */
	public ArchivoCadenaBeneficioDTO obtenerArchivo(ArchivoCadenaBeneficioDTO archivoCadenaBeneficioDTO) throws CorporativoException {
		try {
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(ArchivoCadenaBeneficioDTO.class);
			// The criteria are created before this check but hold no restrictions yet, so
			// rejecting a null argument here leaves nothing behind.
			if(archivoCadenaBeneficioDTO == null){
				CorporativoLogger.LOG.error("Error en obtenerArchivo archivoCadenaBeneficioDTO = null");
				throw new CorporativoException("DAO Error en archivoCadenaBeneficioDTO");
			}	
			
			if(archivoCadenaBeneficioDTO.getId().getCodigoArchivo() != null){
				criteria.add(Restrictions.eq("id.codigoArchivo", archivoCadenaBeneficioDTO.getId().getCodigoArchivo()));
			}
			if(archivoCadenaBeneficioDTO.getCodigoCadenaBeneficio() != null){
				criteria.add(Restrictions.eq("codigoCadenaBeneficio", archivoCadenaBeneficioDTO.getCodigoCadenaBeneficio()));
			}
			// Type value is filtered only when non-empty; the other fields only need to be
			// non-null.
			if(archivoCadenaBeneficioDTO.getValorTipoArchivo() != null && !archivoCadenaBeneficioDTO.getValorTipoArchivo().isEmpty()){
				criteria.add(Restrictions.eq("valorTipoArchivo", archivoCadenaBeneficioDTO.getValorTipoArchivo()));
			}
			if(archivoCadenaBeneficioDTO.getCodigoTipoArchivo() != null){
				criteria.add(Restrictions.eq("codigoTipoArchivo", archivoCadenaBeneficioDTO.getCodigoTipoArchivo()));
			}
			if(archivoCadenaBeneficioDTO.getId().getCodigoCompania() != null){
				criteria.add(Restrictions.eq("id.codigoCompania", archivoCadenaBeneficioDTO.getId().getCodigoCompania()));
			}
						
			criteria.createAlias("contenidoArchivoDTO", "contenidoArchivoDTO");
			
			ProjectionList proList = Projections.projectionList();
			proList.add(Projections.property("id.codigoArchivo"), "id.codigoArchivo");
			proList.add(Projections.property("nombreArchivo"), "nombreArchivo");
			proList.add(Projections.property("descripcionArchivo"), "descripcionArchivo");		
			proList.add(Projections.property("tamanioArchivo"), "tamanioArchivo");
			proList.add(Projections.property("contenidoArchivoDTO.id.codigoArchivo"), "contenidoArchivoDTO.id.codigoArchivo");	
			proList.add(Projections.property("contenidoArchivoDTO.contenidoArchivo"), "contenidoArchivoDTO.contenidoArchivo");	
			
			criteria.setProjection(proList);			

			criteria.setResultTransformer(new DtoResultTransformer(ArchivoCadenaBeneficioDTO.class));
			
			// If every filter is null, all files match. uniqueResult then throws when more than
			// one row is found, and returns null when none is found.
			return (ArchivoCadenaBeneficioDTO)criteria.uniqueResult();
		
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error en obtenerUbicacionBeneficio",e);
		}		
	}
	
	/**
	 * The factory used for every query in this class; each method reads it at call time, so it
	 * must be set before the first call.
	 */
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}


	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	public ISequenceDataBase getSequenceGenerator() {
		return sequenceGenerator;
	}

	/**
	 * Must be set before any method that inserts new rows, since those read codes from this
	 * generator.
	 */
	public void setSequenceGenerator(ISequenceDataBase sequenceGenerator) {
		this.sequenceGenerator = sequenceGenerator;
	}
	
	/**
	 * Returns the company's chains as flat maps, one per row of the join chain → location → link →
	 * benefit, plus city, catalog type and, if present, an active file. For example, a chain with
	 * two active locations, each linked to one active benefit, and three active files gives six
	 * maps.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Map<String,Object>> cadenaBeneficioWS(Integer codigoCompania, Date fechaUltimaActualizacion) throws CorporativoException {
		// The company code is checked before the try, so this error is thrown as is rather than
		// logged and wrapped.
		if(codigoCompania == null){
			throw new CorporativoException("Se requiere del codigo de compania");
		}

		try{		
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(CadenaBeneficioDTO.class, "cadBen");
			// These inner joins drop any chain without a location, link, benefit, city division or
			// catalog value and type.
			criteria.createCriteria("cadBen.ubicacionCadenaBeneficioDTOCol", "ubiCadBen", Criteria.INNER_JOIN);
			criteria.createCriteria("ubiCadBen.ubicacionBeneficioDTOCol", "ubiBen", Criteria.INNER_JOIN);
			criteria.createCriteria("ubiCadBen.divisionGeoPoliticaDTO", "div", Criteria.INNER_JOIN);
			criteria.createCriteria("ubiBen.beneficioDTO", "ben", Criteria.INNER_JOIN);
			// The active-estado test is part of the left join condition rather than the WHERE
			// clause. A chain without active files is still returned, with a null nombreArchivo.
			criteria.createCriteria("cadBen.archivoDTOCol", "arc", Criteria.LEFT_JOIN, Restrictions.eq("arc.estado",CorporativoConstantes.ESTADO_ACTIVO));
			criteria.createCriteria("cadBen.catalogoValorDTO", "catVal", Criteria.INNER_JOIN);
			criteria.createCriteria("catVal.catalogoTipoDTO", "catTip", Criteria.INNER_JOIN);
			
			criteria.add(Restrictions.eq("cadBen.id.codigoCompania", codigoCompania));
			criteria.add(Restrictions.eq("ubiCadBen.estado", CorporativoConstantes.ESTADO_ACTIVO));
			criteria.add(Restrictions.eq("ubiBen.estado", CorporativoConstantes.ESTADO_ACTIVO));
			criteria.add(Restrictions.eq("ben.estado", CorporativoConstantes.ESTADO_ACTIVO));
			
			// With no date, only active chains are returned. With a date, chains of any estado are
			// returned if they were registered or modified on or after that date.
			if(fechaUltimaActualizacion == null){
				criteria.add(Restrictions.eq("cadBen.estado", CorporativoConstantes.ESTADO_ACTIVO));			
			}else{
				Criterion orCadenaBeneficio = Restrictions.or(
						Restrictions.ge("fechaRegistro",fechaUltimaActualizacion), 
						Restrictions.ge("fechaModificacion",fechaUltimaActualizacion));
	
				// Correlated subquery on the outer chain's company. It selects the codes of chains
				// whose own fechaRegistro or fechaModificacion is at or after the given date.
				DetachedCriteria codigosCadenaBeneficio = DetachedCriteria.forClass(CadenaBeneficioDTO.class);
				codigosCadenaBeneficio.add(Property.forName("id.codigoCompania").eqProperty("cadBen.id.codigoCompania"));				
				codigosCadenaBeneficio.add(orCadenaBeneficio);
				codigosCadenaBeneficio.setProjection(Projections.property("id.codigoCadenaBeneficio"));
				
				Criterion criterion = Subqueries.propertyIn("cadBen.id.codigoCadenaBeneficio", codigosCadenaBeneficio);
				criteria.add(criterion);
			}
			
			// Each .as alias becomes the key in the result map, so ben.descripcionBeneficio
			// arrives under "descripcionBeneficio" and div.nombreDivGeoPol under "ciudad".
			ProjectionList proList = Projections.projectionList();
			proList.add(Projections.property("cadBen.id.codigoCompania").as("codigoCompania"));		
			proList.add(Projections.property("cadBen.id.codigoCadenaBeneficio").as("codigoCadenaBeneficio"));
			
			proList.add(Projections.property("cadBen.nombre").as("nombre"));
			proList.add(Projections.property("cadBen.estado").as("estado"));
			proList.add(Projections.property("cadBen.fechaRegistro").as("fechaRegistro"));
			proList.add(Projections.property("cadBen.fechaModificacion").as("fechaModificacion"));
			proList.add(Projections.property("cadBen.fechaCambioEstado").as("fechaCambioEstado"));
			proList.add(Projections.property("catTip.nombreCatalogoTipo").as("nombreCatalogoTipo"));			
			
			proList.add(Projections.property("ubiCadBen.direccion").as("direccion"));
			proList.add(Projections.property("ubiCadBen.telefono").as("telefono"));
			proList.add(Projections.property("ubiCadBen.horarioAtencion").as("horarioAtencion"));
			proList.add(Projections.property("ubiCadBen.latitud").as("latitud"));
			proList.add(Projections.property("ubiCadBen.longitud").as("longitud"));			
			proList.add(Projections.property("div.nombreDivGeoPol").as("ciudad"));
			
			proList.add(Projections.property("ben.descripcionBeneficio").as("descripcionBeneficio"));
			proList.add(Projections.property("ben.restriccion").as("restriccion"));		
			proList.add(Projections.property("arc.nombreArchivo").as("nombreArchivo"));
		
			criteria.setProjection(proList);			
			criteria.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	
			Collection<Map<String, Object>> cadenaBeneficioCol = criteria.list();
			return cadenaBeneficioCol;
		}catch (Exception e) {
			CorporativoLogger.LOG.error("Error al realizar la consulta de la cadena de beneficios.",e);
			throw new CorporativoException("Error al realizar la consulta.",e);
		}
	}
}
