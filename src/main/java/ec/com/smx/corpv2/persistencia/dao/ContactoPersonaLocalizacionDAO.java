/*
 * Builds query-by-example templates for contact records tied to a person or a location and passes
 * each one to the injected BaseDAO's findObjects, returning what it finds. Each finder assembles a
 * ContactoPersonaLocalizacionDTO, or for details a DetalleContactoPersonaLocalizacionDTO, whose
 * set fields, nested DTOs and CriteriaSearch parameters make up the request. No state is kept
 * between calls apart from baseDAO. setBaseDAO must run before any finder, because every finder
 * dereferences baseDAO except the detail finder's branch for a header with no sequence. The
 * type-criteria block and the detail template are rebuilt identically in several methods, so a
 * change to one usually belongs in all of them.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.dto.ListSet;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.ClaseContactoDTO;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DetalleContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.dto.TipoContactoPersonaLocalizacionDTO;
import ec.com.smx.framework.sms.dto.OperadorConfigDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds no query state of its own; the only field is the injected data access object, so one
 * instance can serve successive calls.
 */
public class ContactoPersonaLocalizacionDAO implements Serializable {

	/**
	 * Data access object that runs every query; it stays null until setBaseDAO is called, and a
	 * finder called before that fails with a NullPointerException at findObjects.
	 */
	private BaseDAO baseDAO;

	/**
	 * @param baseDAO the baseDAO to set
	 */
	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}
	
	/**
	 * Busca los contactos de una persona de acuerdo a la compañia y la clase seleccionada
	 * 
	 * @param personaDTO
	 * @param codigoCompania
	 * @param claseContacto
	 * @return
	 */
	public Collection<ContactoPersonaLocalizacionDTO> findContactosDePersona(
			PersonaDTO personaDTO, Integer codigoCompania, Integer claseContacto) {
		
		// Template for the contact-type link; it always carries an empty TipoContactoDTO, and it
		// gets filters only when a contact class is given.
		TipoContactoPersonaLocalizacionDTO tipoContactoPersonaLocalizacionDTO = new TipoContactoPersonaLocalizacionDTO();
		tipoContactoPersonaLocalizacionDTO.setTipoContactoDTO(new TipoContactoDTO());
		
		// With claseContacto null no criteria are attached here, so codigoCompania is not used at
		// all and link, type and class state are left unfiltered. With, say, claseContacto 3 and
		// codigoCompania 1, the five parameters below require the link, its type and its class to
		// be active, and the class key to be company 1, class 3.
		if(claseContacto != null){
			tipoContactoPersonaLocalizacionDTO.getTipoContactoDTO().setClaseContactoDTO(new ClaseContactoDTO());
			tipoContactoPersonaLocalizacionDTO.setCriteriaSearch(new CriteriaSearch());
			// Each parameter pairs a leading null with the compared value in its array; the later
			// parameters keep the same two-element shape, using Integer arrays for the key fields.
			tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
			tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
			tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
			tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.id.codigoCompania",ComparatorTypeEnum.EQUAL_COMPARATOR,  new Integer[] {null, codigoCompania}  ));
			tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.id.codigoClaseContacto",ComparatorTypeEnum.EQUAL_COMPARATOR,  new Integer[] {null, claseContacto}  ));	
		}
		
		// Single detail template: only active details are requested, and empty nested DTOs for
		// country, city with its root division, operator, phone province and phone type are
		// attached with no values of their own.
		DetalleContactoPersonaLocalizacionDTO detallesContactoPersona = new DetalleContactoPersonaLocalizacionDTO();
		detallesContactoPersona.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		detallesContactoPersona.setCodigoPaisDTO(new DivisionGeoPoliticaDTO());
		detallesContactoPersona.setCiudadDireccionDTO(new DivisionGeoPoliticaDTO());
		detallesContactoPersona.setOperadoraDTO(new OperadorConfigDTO());
		detallesContactoPersona.setProvinciaTelefonoDTO(new DivisionGeoPoliticaDTO());
		detallesContactoPersona.setTipoTelefonoDTO(new CatalogoValorDTO());
		detallesContactoPersona.getCiudadDireccionDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
		
		ContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTO = new ContactoPersonaLocalizacionDTO();
		// Both lists hold exactly one template each, the type link and the detail built above.
		contactoPersonaLocalizacionDTO.setLstTiposContactoPersonaLocalizacion(new ArrayList<TipoContactoPersonaLocalizacionDTO>(1));
		contactoPersonaLocalizacionDTO.getLstTiposContactoPersonaLocalizacion().add(tipoContactoPersonaLocalizacionDTO);
		contactoPersonaLocalizacionDTO.setLstDetallesPersonaLocalizacion(new ArrayList<DetalleContactoPersonaLocalizacionDTO>());
		contactoPersonaLocalizacionDTO.getLstDetallesPersonaLocalizacion().add(detallesContactoPersona);
		contactoPersonaLocalizacionDTO.setPersonaDTO(new PersonaDTO());
		contactoPersonaLocalizacionDTO.getPersonaDTO().setTipoDocumentoDTO(new CatalogoValorDTO());
		contactoPersonaLocalizacionDTO.setGrupoContactoDTO(new CatalogoValorDTO());
		contactoPersonaLocalizacionDTO.setCriteriaRestrictions(new ArrayList<>());
		// The person filter goes through a restriction built from the person's code, while the
		// attached PersonaDTO stays empty; personaDTO and its id must be non-null, or this line
		// throws a NullPointerException.
		contactoPersonaLocalizacionDTO.getCriteriaRestrictions().add(new ContactoRelacionadoPersonaRestriction(personaDTO.getId().getCodigoPersona() ));
		
		return baseDAO.findObjects(contactoPersonaLocalizacionDTO);
	}
	
	/**
	 * Busca los contactos de una localizacion de acuerdo a la compañia y la clase seleccionada
	 * 
	 * @param localizacionDTO
	 * @param codigoCompania
	 * @param claseContacto
	 * @return
	 */
	public Collection<ContactoPersonaLocalizacionDTO> findContactosDeLocalizacion(
			LocalizacionDTO localizacionDTO, Integer codigoCompania, Integer claseContacto) {
		
		// Same type-link template and optional class filter as in findContactosDePersona; with
		// claseContacto null, codigoCompania is again ignored.
		TipoContactoPersonaLocalizacionDTO tipoContactoPersonaLocalizacionDTO = new TipoContactoPersonaLocalizacionDTO();
		tipoContactoPersonaLocalizacionDTO.setTipoContactoDTO(new TipoContactoDTO());
		
		if(claseContacto != null){
			tipoContactoPersonaLocalizacionDTO.getTipoContactoDTO().setClaseContactoDTO(new ClaseContactoDTO());
			tipoContactoPersonaLocalizacionDTO.setCriteriaSearch(new CriteriaSearch());
			tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
			tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
			tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
			tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.id.codigoCompania",ComparatorTypeEnum.EQUAL_COMPARATOR,  new Integer[] {null, codigoCompania}  ));
			tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.id.codigoClaseContacto",ComparatorTypeEnum.EQUAL_COMPARATOR,  new Integer[] {null, claseContacto}  ));	
		}
		
		// Detail template identical to the one in the person search, so both searches send the
		// same detail shape.
		DetalleContactoPersonaLocalizacionDTO detallesContactoPersona = new DetalleContactoPersonaLocalizacionDTO();
		detallesContactoPersona.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		detallesContactoPersona.setCodigoPaisDTO(new DivisionGeoPoliticaDTO());
		detallesContactoPersona.setCiudadDireccionDTO(new DivisionGeoPoliticaDTO());
		detallesContactoPersona.setOperadoraDTO(new OperadorConfigDTO());
		detallesContactoPersona.setProvinciaTelefonoDTO(new DivisionGeoPoliticaDTO());
		detallesContactoPersona.setTipoTelefonoDTO(new CatalogoValorDTO());
		detallesContactoPersona.getCiudadDireccionDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
		
		ContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTO = new ContactoPersonaLocalizacionDTO();
		contactoPersonaLocalizacionDTO.setLstTiposContactoPersonaLocalizacion(new ArrayList<TipoContactoPersonaLocalizacionDTO>(1));
		contactoPersonaLocalizacionDTO.getLstTiposContactoPersonaLocalizacion().add(tipoContactoPersonaLocalizacionDTO);
		contactoPersonaLocalizacionDTO.setLstDetallesPersonaLocalizacion(new ArrayList<DetalleContactoPersonaLocalizacionDTO>());
		contactoPersonaLocalizacionDTO.getLstDetallesPersonaLocalizacion().add(detallesContactoPersona);
		contactoPersonaLocalizacionDTO.setPersonaDTO(new PersonaDTO());
		contactoPersonaLocalizacionDTO.getPersonaDTO().setTipoDocumentoDTO(new CatalogoValorDTO());
		// Unlike the person search, a LocalizacionDTO is attached with criteria of its own: the
		// location must be active (estadoLocalizacion) and its company must be active
		// (estadoEmpresa).
		contactoPersonaLocalizacionDTO.setLocalizacionDTO(new LocalizacionDTO());
		contactoPersonaLocalizacionDTO.getLocalizacionDTO().setCriteriaSearch(new CriteriaSearch());
		contactoPersonaLocalizacionDTO.getLocalizacionDTO().getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("estadoLocalizacion", ComparatorTypeEnum.EQUAL_COMPARATOR, new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}));
		contactoPersonaLocalizacionDTO.getLocalizacionDTO().setEmpresaDTO(new EmpresaDTO());
		contactoPersonaLocalizacionDTO.getLocalizacionDTO().getEmpresaDTO().setCriteriaSearch(new CriteriaSearch());
		contactoPersonaLocalizacionDTO.getLocalizacionDTO().getEmpresaDTO().getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("estadoEmpresa", ComparatorTypeEnum.EQUAL_COMPARATOR, new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}));
		contactoPersonaLocalizacionDTO.setGrupoContactoDTO(new CatalogoValorDTO());
		contactoPersonaLocalizacionDTO.setCriteriaRestrictions(new ArrayList<>());
		// Restricts the search to contacts related to the given location's code; localizacionDTO
		// and its id must be non-null.
		contactoPersonaLocalizacionDTO.getCriteriaRestrictions().add(new ContactoRelacionadoLocalizacionRestriction(localizacionDTO.getId().getCodigoLocalizacion()));
		
		return baseDAO.findObjects(contactoPersonaLocalizacionDTO);
	}
	
	/**
	 * Returns the active details of an existing contact header, or a single blank detail when the
	 * header has no sequence yet. The template attaches empty country, city with its root
	 * division, operator, phone province, phone type and owning-contact DTOs.
	 */
	public Collection<DetalleContactoPersonaLocalizacionDTO> findListarDetallesContactoPersonaLocalizacionDto(ContactoPersonaLocalizacionDTO cabeceraContacto) {
		DetalleContactoPersonaLocalizacionDTO detalleContactosPersonaLocalizacionDTOs = new DetalleContactoPersonaLocalizacionDTO();
		detalleContactosPersonaLocalizacionDTOs.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		detalleContactosPersonaLocalizacionDTOs.setCodigoPaisDTO(new DivisionGeoPoliticaDTO());
		detalleContactosPersonaLocalizacionDTOs.setCiudadDireccionDTO(new DivisionGeoPoliticaDTO());
		detalleContactosPersonaLocalizacionDTOs.setOperadoraDTO(new OperadorConfigDTO());
		detalleContactosPersonaLocalizacionDTOs.setProvinciaTelefonoDTO(new DivisionGeoPoliticaDTO());
		detalleContactosPersonaLocalizacionDTOs.setContactoDTO(new ContactoPersonaLocalizacionDTO());
		detalleContactosPersonaLocalizacionDTOs.setTipoTelefonoDTO(new CatalogoValorDTO());
		detalleContactosPersonaLocalizacionDTOs.getCiudadDireccionDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
		
		// cabeceraContacto and its id must be non-null. Example: a sequence of 15 gives one
		// findObjects call for the active details of contact 15, while a null sequence skips the
		// query entirely.
		if (cabeceraContacto.getId().getSecuencialContacto() != null){
			detalleContactosPersonaLocalizacionDTOs.setSecuencialContacto(cabeceraContacto.getId().getSecuencialContacto());
			return	baseDAO.findObjects(detalleContactosPersonaLocalizacionDTOs);
		}
		else{
			// The unsaved template itself is returned as the only element, with its nested DTOs
			// already in place, so a caller can fill it in as the first detail of a new contact.
			Collection<DetalleContactoPersonaLocalizacionDTO> detallesNuevos = new ListSet<DetalleContactoPersonaLocalizacionDTO>();
			detallesNuevos.add(detalleContactosPersonaLocalizacionDTOs);
			return detallesNuevos;
		}
	}
	
	/**
	 * Loads active contact headers of a person, matched on the person's code set directly in the
	 * template's PersonaDTO and limited by an IS_NULL condition on codigoPersonaContacto.
	 */
	public Collection<ContactoPersonaLocalizacionDTO> findCargarInfomracionContactos(
			PersonaDTO personaDTO, Integer codigoCompania, Integer claseContacto) {
		
		TipoContactoPersonaLocalizacionDTO tipoContactoPersonaLocalizacionDTO = new TipoContactoPersonaLocalizacionDTO();
		tipoContactoPersonaLocalizacionDTO.setTipoContactoDTO(new TipoContactoDTO());
		tipoContactoPersonaLocalizacionDTO.getTipoContactoDTO().setClaseContactoDTO(new ClaseContactoDTO());
		// Here the five type criteria are always added, unlike in findContactosDePersona, so a
		// null claseContacto or codigoCompania is passed as the compared value instead of dropping
		// the filter.
		tipoContactoPersonaLocalizacionDTO.setCriteriaSearch(new CriteriaSearch());
		tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
		tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
		tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
		tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.id.codigoCompania",ComparatorTypeEnum.EQUAL_COMPARATOR,  new Integer[] {null, codigoCompania}  ));
		tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.id.codigoClaseContacto",ComparatorTypeEnum.EQUAL_COMPARATOR,  new Integer[] {null, claseContacto}  ));
		
		DetalleContactoPersonaLocalizacionDTO detallesContactoPersona = new DetalleContactoPersonaLocalizacionDTO();
		detallesContactoPersona.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		detallesContactoPersona.setCodigoPaisDTO(new DivisionGeoPoliticaDTO());
		detallesContactoPersona.setCiudadDireccionDTO(new DivisionGeoPoliticaDTO());
		detallesContactoPersona.setOperadoraDTO(new OperadorConfigDTO());
		detallesContactoPersona.setProvinciaTelefonoDTO(new DivisionGeoPoliticaDTO());
		detallesContactoPersona.setTipoTelefonoDTO(new CatalogoValorDTO());
		detallesContactoPersona.getCiudadDireccionDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
		
		ContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTOTMP = new ContactoPersonaLocalizacionDTO();
		contactoPersonaLocalizacionDTOTMP.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		contactoPersonaLocalizacionDTOTMP.setGrupoContactoDTO(new CatalogoValorDTO());
		contactoPersonaLocalizacionDTOTMP.setCriteriaSearch(new CriteriaSearch());
		// The IS_NULL condition keeps only headers whose codigoPersonaContacto is empty.
		contactoPersonaLocalizacionDTOTMP.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("codigoPersonaContacto", ComparatorTypeEnum.IS_NULL));
		contactoPersonaLocalizacionDTOTMP.setLstTiposContactoPersonaLocalizacion(new ArrayList<TipoContactoPersonaLocalizacionDTO>(1));
		contactoPersonaLocalizacionDTOTMP.getLstTiposContactoPersonaLocalizacion().add(tipoContactoPersonaLocalizacionDTO);
		contactoPersonaLocalizacionDTOTMP.setLstDetallesPersonaLocalizacion(new ArrayList<DetalleContactoPersonaLocalizacionDTO>());
		contactoPersonaLocalizacionDTOTMP.getLstDetallesPersonaLocalizacion().add(detallesContactoPersona);
		contactoPersonaLocalizacionDTOTMP.setPersonaDTO(new PersonaDTO());
		// The person code is copied into the new PersonaDTO's id instead of going through a
		// restriction; personaDTO and its id must be non-null.
		contactoPersonaLocalizacionDTOTMP.getPersonaDTO().getId().setCodigoPersona(personaDTO.getId().getCodigoPersona());
		contactoPersonaLocalizacionDTOTMP.getPersonaDTO().setTipoDocumentoDTO(new CatalogoValorDTO());
		
		return baseDAO.findObjects(contactoPersonaLocalizacionDTOTMP);
	}
	
	/**
	 * Loads active contact headers of a location for the given company, with the same always-on
	 * type criteria and IS_NULL condition as findCargarInfomracionContactos, but with no detail
	 * template.
	 */
	public Collection<ContactoPersonaLocalizacionDTO> findCargarInfomracionContactosLocalizacion(
			LocalizacionDTO localizacionDTO, Integer codigoCompania, Integer claseContacto) {
		
		TipoContactoPersonaLocalizacionDTO tipoContactoPersonaLocalizacionDTO = new TipoContactoPersonaLocalizacionDTO();
		tipoContactoPersonaLocalizacionDTO.setTipoContactoDTO(new TipoContactoDTO());
		tipoContactoPersonaLocalizacionDTO.getTipoContactoDTO().setClaseContactoDTO(new ClaseContactoDTO());
		tipoContactoPersonaLocalizacionDTO.setCriteriaSearch(new CriteriaSearch());
		tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
		tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
		tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.estado",ComparatorTypeEnum.EQUAL_COMPARATOR,  new String[] {null, CorporativoConstantes.ESTADO_ACTIVO}  ));
		tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.id.codigoCompania",ComparatorTypeEnum.EQUAL_COMPARATOR,  new Integer[] {null, codigoCompania}  ));
		tipoContactoPersonaLocalizacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("tipoContactoDTO.claseContactoDTO.id.codigoClaseContacto",ComparatorTypeEnum.EQUAL_COMPARATOR,  new Integer[] {null, claseContacto}  ));
		
		ContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTOTMP = new ContactoPersonaLocalizacionDTO();
		contactoPersonaLocalizacionDTOTMP.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		contactoPersonaLocalizacionDTOTMP.setGrupoContactoDTO(new CatalogoValorDTO());
		contactoPersonaLocalizacionDTOTMP.setCriteriaSearch(new CriteriaSearch());
		contactoPersonaLocalizacionDTOTMP.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("codigoPersonaContacto", ComparatorTypeEnum.IS_NULL));
		contactoPersonaLocalizacionDTOTMP.setLstTiposContactoPersonaLocalizacion(new ArrayList<TipoContactoPersonaLocalizacionDTO>(1));
		contactoPersonaLocalizacionDTOTMP.getLstTiposContactoPersonaLocalizacion().add(tipoContactoPersonaLocalizacionDTO);
		// The caller's LocalizacionDTO becomes part of the template, so whatever fields it carries
		// act as the location filter. The next line replaces its EmpresaDTO with an empty one, and
		// the caller sees that change after the call.
		contactoPersonaLocalizacionDTOTMP.setLocalizacionDTO(localizacionDTO);
		contactoPersonaLocalizacionDTOTMP.getLocalizacionDTO().setEmpresaDTO(new EmpresaDTO());
		// Besides the class's company in the type criteria, the header key itself is limited to
		// codigoCompania.
		contactoPersonaLocalizacionDTOTMP.getId().setCodigoCompania(codigoCompania);
		return baseDAO.findObjects(contactoPersonaLocalizacionDTOTMP);
	}

}
