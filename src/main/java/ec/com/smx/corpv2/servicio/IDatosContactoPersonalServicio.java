/*
 * Declares lookups and saves of contact data for persons and localizations and of the contacts
 * related to them, usually with the entity type given as ContactEntityType. Several names are
 * overloaded with different parameter sets. Three members declare no CorporativoException:
 * initializeContactForEdit, the six-argument findRelatedContacts and
 * obtenerDatosPrincipalesContactosRelacionados.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.dto.id.ClaseContactoID;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.ContactoPersonaLocalizacionRelacionadoVO;
import ec.com.smx.corpv2.vo.DatoContactoPersonaLocalizacionVO;

import java.util.Collection;

/**
 * Servicios de datos de contacto de personas y localizaciones, y de sus contactos relacionados.
 */
public interface IDatosContactoPersonalServicio {

	DatoContactoPersonaLocalizacionDTO findContactoPrincipal(Integer codigoCompania, Long codigo,
			ContactEntityType contactEntityType) throws CorporativoException;

	DatoContactoPersonaLocalizacionDTO findRelatedContactForEdit(
			DatoContactoPersonaLocalizacionID datoContactoPersonaLocalizacionID) throws CorporativoException;

	/**
	 * Overloaded: this variant needs only an entity code, type and system code; the other adds a
	 * company code and a contact-type code.
	 */
	Collection<DatoContactoPersonaLocalizacionDTO> findRelatedContacs(Long codigo, ContactEntityType contactEntityType,
			String codigoSistema) throws CorporativoException;

	Collection<DatoContactoPersonaLocalizacionDTO> findRelatedContacs(Integer codigoCompania, Long codigoEntidad,
			ContactEntityType contactEntityType, String codigoSistema,
			String codigoTipoContacto) throws CorporativoException;

	/**
	 * Takes the same parameters as the five-argument findRelatedContacs, under a different name.
	 */
	Collection<DatoContactoPersonaLocalizacionDTO> findDataRelatedContacts(Integer codigoCompania, Long codigoEntidad,
			ContactEntityType contactEntityType, String codigoSistema,
			String codigoTipoContacto) throws CorporativoException;

	Collection<TipoContactoDTO> findContactTypes(ClaseContactoID claseContactoID) throws CorporativoException;

	/**
	 * Takes an array of contact-class codes, whereas the other overload takes a single
	 * ClaseContactoID.
	 */
	Collection<TipoContactoDTO> findContactTypes(Integer codigoCompania,
			Integer[] codigosClaseContacto) throws CorporativoException;

	void transUpdateRelatedContact(
			DatoContactoPersonaLocalizacionVO datoContactoPersonaLocalizacionVO) throws CorporativoException;

	/**
	 * Receives both the previous and the current related-contact lists plus a validation flag. The
	 * other overload takes ContactoPersonaLocalizacionRelacionadoDTO rows and no previous list.
	 */
	void transSaveRelatedContacts(Collection<DatoContactoPersonaLocalizacionDTO> listRelatedContactsAnterior,
			Collection<DatoContactoPersonaLocalizacionDTO> listRelatedContacts, String userId,
			Boolean validarDatosCiudadano) throws CorporativoException;

	DatoContactoPersonaLocalizacionDTO initializeContactForEdit(
			DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTO, ContactEntityType contactEntityType,
			Boolean ecuadorianMode);

	/**
	 * Returns a primitive boolean and receives an already loaded datosContactosRelacionados
	 * collection along with the keys.
	 */
	boolean validateExistenceRelatedContact(Integer codigoCompania, Long codigoPersonaLocalizacion,
			ContactEntityType contactEntityType, String codigoSystema, String codigoTipoContacto,
			Collection<DatoContactoPersonaLocalizacionDTO> datosContactosRelacionados) throws CorporativoException;

	Collection<ContactoPersonaLocalizacionRelacionadoDTO> findRelatedContacts(Integer codigoCompania,
			Long codigoEntidad, ContactEntityType tipoEntidad, String[] tiposContactos) throws CorporativoException;

	/**
	 * This overload names two entities, one whose contacts are loaded and one whose contacts are
	 * validated, and returns a single VO instead of a collection.
	 */
	ContactoPersonaLocalizacionRelacionadoVO findRelatedContacts(Integer codigoCompania,
			Long codigoEntidadCargarContactos, ContactEntityType tipoEntidadCargarContactos,
			Long codigoEntidadValidarContactos, ContactEntityType tipoEntidadValidarContactos, String[] tiposContactos);

	Collection<ContactoPersonaLocalizacionRelacionadoDTO> obtenerDatosPrincipalesContactosRelacionados(
			Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoContacto, String codigoSistema);

	void transUpdateContactMail(
			DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionModificadoDTO) throws CorporativoException;

	Collection<DatoContactoPersonaLocalizacionDTO> obtenerDatoContactoPorNumeroDocumento(Integer codigoCompania,
			String codigoTipoContacto, String numeroDocumento) throws CorporativoException;

	Collection<DatoContactoPersonaLocalizacionDTO> findDatoContactoPorNumeroDocumento(
			DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) throws CorporativoException;

	void transSaveRelatedContacts(
			Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoPersonaLocalizacionRelacionadoDTOs,
			String userId) throws CorporativoException;

	/**
	 * Takes tipoEntidad as a String rather than a ContactEntityType like the other contact
	 * lookups; findContPorCodPerOCodLoc does the same.
	 */
	Collection<ContactoPersonaLocalizacionRelacionadoDTO> findContRelPorCodPerOCodLoc(Long codigoPersonaOloc,
			String estado, String tipoEntidad) throws CorporativoException;

	DatoContactoPersonaLocalizacionDTO findContPorCodPerOCodLoc(Long codigoPersonaOloc, String valorTipoEntidad,
			String tipoContacto, String estado) throws CorporativoException;

}
