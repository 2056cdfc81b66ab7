/*
 * Offers lookups, edits and saves of personal contact data for persons or locations by forwarding
 * every call, arguments unchanged, to one injected IDatosContactoPersonalGestor. The entity kind
 * is given either as a ContactEntityType or, in the last two lookups, as plain strings. Several
 * names are overloaded with different argument sets, and some map to gestor methods with other
 * names, such as findRelatedContacts delegating to buscarContactosRelacionados. The gestor
 * reference is the only state and must be set through its setter before use.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.dto.id.ClaseContactoID;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IDatosContactoPersonalGestor;
import ec.com.smx.corpv2.servicio.IDatosContactoPersonalServicio;
import ec.com.smx.corpv2.vo.ContactoPersonaLocalizacionRelacionadoVO;
import ec.com.smx.corpv2.vo.DatoContactoPersonaLocalizacionVO;

import java.util.Collection;

public class DatosContactoPersonalServicio implements IDatosContactoPersonalServicio {

	/**
	 * Sole collaborator; no method checks it for null, so an unset gestor surfaces as a
	 * NullPointerException on the first call.
	 */
	private IDatosContactoPersonalGestor datoContactoPersonalGestor;

	public void setDatoContactoPersonalGestor(
			IDatosContactoPersonalGestor datoContactoPersonalGestor) {
		this.datoContactoPersonalGestor = datoContactoPersonalGestor;
	}

	@Override
	public DatoContactoPersonaLocalizacionDTO findContactoPrincipal(Integer codigoCompania, Long codigo, ContactEntityType contactEntityType) throws CorporativoException {
		// Returns the single DTO the gestor finds for the company, entity code and entity type;
		// what comes back when nothing matches is up to the gestor.
		return this.datoContactoPersonalGestor.findContactoPrincipal(codigoCompania, codigo, contactEntityType);
	}

	@Override
	public DatoContactoPersonaLocalizacionDTO findRelatedContactForEdit(DatoContactoPersonaLocalizacionID datoContactoPersonaLocalizacionID) throws CorporativoException {
		return this.datoContactoPersonalGestor.findRelatedContactForEdit(datoContactoPersonaLocalizacionID);
	}

	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> findRelatedContacs(Long codigo, ContactEntityType contactEntityType, String codigoSistema) throws CorporativoException {
		// Although spelled findRelatedContacs, this three-argument overload calls the gestor's
		// findRelatedContacts with only the entity code, entity type and system code, without
		// company or contact-type arguments.
		return this.datoContactoPersonalGestor.findRelatedContacts(codigo, contactEntityType, codigoSistema);
	}

	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> findRelatedContacs(Integer codigoCompania, Long codigoEntidad, ContactEntityType contactEntityType, String codigoSistema, String codigoTipoContacto) throws CorporativoException {
		// The five-argument overload adds the company and a contact-type code, passed on in the
		// same order.
		return this.datoContactoPersonalGestor.findRelatedContacts(codigoCompania, codigoEntidad, contactEntityType, codigoSistema, codigoTipoContacto);
	}

	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> findDataRelatedContacts(Integer codigoCompania, Long codigoEntidad, ContactEntityType contactEntityType, String codigoSistema, String codigoTipoContacto) throws CorporativoException {
		// Takes the same five arguments as the overload above but goes to the gestor's separate
		// findDataRelatedContacts operation.
		return this.datoContactoPersonalGestor.findDataRelatedContacts(codigoCompania, codigoEntidad, contactEntityType, codigoSistema, codigoTipoContacto);
	}

	@Override
	public Collection<TipoContactoDTO> findContactTypes(ClaseContactoID claseContactoID) throws CorporativoException {
		return this.datoContactoPersonalGestor.findContactTypes(claseContactoID);
	}

	@Override
	public Collection<TipoContactoDTO> findContactTypes(Integer codigoCompania, Integer[] codigosClaseContacto) throws CorporativoException {
		// Second overload: instead of one class-contact key it takes a company and an array of
		// class codes, which is passed on as the same array reference.
		return this.datoContactoPersonalGestor.findContactTypes(codigoCompania, codigosClaseContacto);
	}

	@Override
	public void transUpdateRelatedContact(DatoContactoPersonaLocalizacionVO datoContactoPersonaLocalizacionVO) throws CorporativoException {
		this.datoContactoPersonalGestor.updateRelatedContact(datoContactoPersonaLocalizacionVO);
	}


	@Override
	public void transSaveRelatedContacts(Collection<DatoContactoPersonaLocalizacionDTO> listRelatedContactsAnterior, Collection<DatoContactoPersonaLocalizacionDTO> listRelatedContacts,
			String userId, Boolean validarDatosCiudadano) throws CorporativoException {
		// Both the previous and the new collections are handed over together;
		// validarDatosCiudadano is a Boolean object, so null can reach the gestor.
		datoContactoPersonalGestor.saveRelatedContacts(listRelatedContactsAnterior, listRelatedContacts, userId, validarDatosCiudadano);
	}

	@Override
	public DatoContactoPersonaLocalizacionDTO initializeContactForEdit(
			DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTO, ContactEntityType contactEntityType, Boolean ecuadorianMode) {
		// Declares no checked exception; the DTO, entity type and ecuadorianMode flag go on
		// unchanged and the gestor's DTO is returned.
		return this.datoContactoPersonalGestor.initializeContactForEdit(contactoPersonaLocalizacionDTO, contactEntityType , ecuadorianMode);
	}

	@Override
	public boolean validateExistenceRelatedContact(Integer codigoCompania, Long codigoPersonaLocalizacion, ContactEntityType contactEntityType,
			String codigoSystema, String codigoTipoContacto, Collection<DatoContactoPersonaLocalizacionDTO> datosContactosRelacionados)
			throws CorporativoException {
		// Returns the gestor's primitive boolean; the caller's collection of related contacts is
		// passed alongside the lookup keys as the same reference.
		return this.datoContactoPersonalGestor.validateExistenceRelatedContact(codigoCompania, codigoPersonaLocalizacion, contactEntityType, codigoSystema, codigoTipoContacto, datosContactosRelacionados);
	}

	@Override
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> findRelatedContacts(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad, String[] tiposContactos)
			throws CorporativoException {
		// Collection-returning overload: one entity code and type plus an array of contact-type
		// codes go to the gestor's buscarContactosRelacionados.
		return this.datoContactoPersonalGestor.buscarContactosRelacionados(codigoCompania, codigoEntidad, tipoEntidad, tiposContactos);
	}

	@Override
	public ContactoPersonaLocalizacionRelacionadoVO findRelatedContacts(Integer codigoCompania, Long codigoEntidadCargarContactos,
			ContactEntityType tipoEntidadCargarContactos, Long codigoEntidadValidarContactos, ContactEntityType tipoEntidadValidarContactos, String[] tiposContactos) {
		// This overload takes two entity pairs, one named for loading contacts and one for
		// validating them, returns a single VO instead of a collection, and declares no checked
		// exception.
		return this.datoContactoPersonalGestor.buscarContactosRelacionados(codigoCompania, codigoEntidadCargarContactos, tipoEntidadCargarContactos, codigoEntidadValidarContactos, tipoEntidadValidarContactos, tiposContactos);
	}

	@Override
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> obtenerDatosPrincipalesContactosRelacionados(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoContacto,
			String codigoSistema){
		// Declares no checked exception, unlike most methods here, so gestor failures can only
		// leave as unchecked exceptions.
		return this.datoContactoPersonalGestor.obtenerDatosPrincipalesContactosRelacionados(codigoCompania, codigoEntidad, tipoContacto, codigoSistema);
	}

	@Override
	public void transUpdateContactMail(DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionModificadoDTO) throws CorporativoException {
		this.datoContactoPersonalGestor.updateContactMail(contactoPersonaLocalizacionModificadoDTO);
	}

	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> obtenerDatoContactoPorNumeroDocumento(Integer codigoCompania,
	        String codigoTipoContacto, String numeroDocumento) throws CorporativoException {
	    return datoContactoPersonalGestor.obtenerDatoContactoPorNumeroDocumento(codigoCompania, codigoTipoContacto, numeroDocumento);
	}

	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> findDatoContactoPorNumeroDocumento(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO)
	        throws CorporativoException {
	    return datoContactoPersonalGestor.findDatoContactoPorNumeroDocumento(datoContactoPersonaLocalizacionDTO);
	}

	@Override
	public void transSaveRelatedContacts(
			Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoPersonaLocalizacionRelacionadoDTOs,
			String userId) throws CorporativoException {
		// Second transSaveRelatedContacts overload: it takes one collection of relation DTOs plus
		// the user id and calls the gestor's two-argument saveRelatedContacts.
		datoContactoPersonalGestor.saveRelatedContacts(collectionContactoPersonaLocalizacionRelacionadoDTOs, userId);
	}
	
	
	@Override
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> findContRelPorCodPerOCodLoc(Long codigoPersonaOloc,
			String estado, String tipoEntidad) throws CorporativoException {
		// Estado and tipoEntidad arrive as plain strings and go through without conversion to
		// ContactEntityType.
		return datoContactoPersonalGestor.findContRelPorCodPerOCodLoc(codigoPersonaOloc,estado,tipoEntidad);
	}

	@Override
	public DatoContactoPersonaLocalizacionDTO findContPorCodPerOCodLoc(Long codigoPersonaOloc, String valorTipoEntidad,
			String tipoContacto, String estado) throws CorporativoException {
		// Returns one DTO rather than a collection; the four string and code arguments are passed
		// in the order received.
		return datoContactoPersonalGestor.findContPorCodPerOCodLoc(codigoPersonaOloc,valorTipoEntidad,tipoContacto,estado);
	}
}
