package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.dto.id.ClaseContactoID;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.ContactoPersonaLocalizacionRelacionadoVO;
import ec.com.smx.corpv2.vo.DatoContactoPersonaLocalizacionVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;
import ec.com.smx.corpv2.vo.PersonaVO;

import java.util.Collection;

/**
 *
 * Observaciones: Funcionalidades que hacen relacion a los datos de contacto personal.
 *
 */
public interface IDatosContactoPersonalGestor {

	/**
	 * Inserta los datos principales de contacto (Celular Personal y Email Personal), a partir de localizacionVO
	 */
	public void registrarContactoPrincipal(LocalizacionVO localizacionVO) throws CorporativoException;
	
	/**
	 * Method registrarDatoContactoPersonal.
	 * @param personaVO PersonaVO
	 * @throws CorporativoException Exception
	 */
	public void registrarDatoContactoPersonal(PersonaVO personaVO) throws CorporativoException;

	/**
	 * Obtiene los datos principales de contacto (Celular Personal y Email Personal)
	 */
	public DatoContactoPersonaLocalizacionDTO findContactoPrincipal(Integer codigoLocalizacion, Long codigoPersona, ContactEntityType contactEntityType) throws CorporativoException;

	/**
	 * Busca el dato de contacto a partir de DatoContactoPersonaLocalizacionID
	 */
	public DatoContactoPersonaLocalizacionDTO findRelatedContactForEdit(DatoContactoPersonaLocalizacionID datoContactoPersonaLocalizacionID) throws CorporativoException;

	/**
	 * Busca los datos de contacto por codigo persona y tipo de entidad
	 */
	public Collection<DatoContactoPersonaLocalizacionDTO> findRelatedContacts(Long codigoPersona, ContactEntityType contactEntityType, String sort) throws CorporativoException;

	/**
	 * Busca los datos de contacto por codigo localizacion, persona, tipo de entidad,
	 */ 
	public Collection<DatoContactoPersonaLocalizacionDTO> findRelatedContacts(Integer codigoLocalizacion, Long codigoPersona, ContactEntityType contactEntityType, String claseContacto, String tipoContacto) throws CorporativoException;
	/**
	 * Este Metodo busca los datos de contacto por codigo localizacion, person, y los inicializa para
	 * presentar la informacion en al modulo de Empresa, por campos no nulos
	 */
	public Collection<DatoContactoPersonaLocalizacionDTO> findDataRelatedContacts(Integer codigoLocalizacion, Long codigoPersona, ContactEntityType contactEntityType, String claseContacto, String tipoContacto) throws CorporativoException;

	/**
	 * Unlike the neighbouring lookups, this method declares no CorporativoException, so any
	 * failure reaches the caller only as an unchecked exception. The sort order is passed as a
	 * String, as in the three-argument findRelatedContacts.
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> obtenerDatosPrincipalesContactosRelacionados(Integer codigoLocalizacion, Long codigoPersona, ContactEntityType contactEntityType, String sort);
	/**
	 * Overloaded with the next method. This one returns a collection and takes the codes of
	 * contacts to leave out as a String array. The other also receives the related person's code
	 * and entity type, and returns a single ContactoPersonaLocalizacionRelacionadoVO for editing.
	 * Both declare CorporativoException.
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> buscarContactosRelacionados(Integer codigoLocalizacion, Long codigoPersona, ContactEntityType contactEntityType, String [] codigosContactosAexcluir) throws CorporativoException;

	/* metodo para obtener un contacto relacionado para editar */
	public ContactoPersonaLocalizacionRelacionadoVO buscarContactosRelacionados(Integer codigoLocalizacion, Long codigoPersona, ContactEntityType contactEntityType, Long codigoPersonaRelacionado, ContactEntityType contactEntityTypeRelacionado, String [] claseContactoLocalizacion)throws CorporativoException;

	/**
	 * Obtiene los tipos de contacto a partir de ClaseContactoID
	 */
	public Collection<TipoContactoDTO> findContactTypes(ClaseContactoID claseContactoID) throws CorporativoException; 

	/**
	 * Obtiene los tipos de contacto a partir de tipo de dato de contacto
	 */
	public Collection<TipoContactoDTO> findContactTypes(Integer codigoDatoContacto, Integer [] codigosTipoContacto) throws CorporativoException;

	/**
	 * Actualiza el dato de contacto a partir de DatoContactoPersonaLocalizacionVO
	 */
	public void updateRelatedContact(DatoContactoPersonaLocalizacionVO datoContactoPersonaLocalizacionVO) throws CorporativoException;	

	/**
	 * Crea un dato de contacto
	 */
	public void createRelatedContact(DatoContactoPersonaLocalizacionVO datoContactoPersonaLocalizacionVO) throws CorporativoException;

	/**
	 * Crea un dato de contacto relacionado
	 */
	public void saveRelatedContacts(Collection<DatoContactoPersonaLocalizacionDTO> approvedContacts, Collection<DatoContactoPersonaLocalizacionDTO> initialContacts, String userCode, Boolean isPersonEmpresa) throws CorporativoException;

	/**
	 * Overload of saveRelatedContacts that takes ContactoPersonaLocalizacionRelacionadoDTO items,
	 * the element type returned by buildRelatedContactsBeforeSave, plus only the user code. The
	 * other overload takes the approved and initial DatoContactoPersonaLocalizacionDTO collections
	 * and the isPersonEmpresa flag. A caller holding raw contact data uses that one; a caller
	 * holding related-contact DTOs uses this one.
	 */
	public void saveRelatedContacts(Collection<ContactoPersonaLocalizacionRelacionadoDTO> approvedContacts, String userCode) throws CorporativoException;

	/**
	 * Construye los contactos relacionados que seran aprobados
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> buildRelatedContactsBeforeSave(Collection<DatoContactoPersonaLocalizacionDTO> approvedContacts, Collection<DatoContactoPersonaLocalizacionDTO> initialContacts, Long codigoPersona, ContactEntityType contactEntityType);

	/**
	 * Metodo para verificar si existe el dato de contacto
	 */
	public boolean validateExistenceRelatedContact(Integer codigoLocalizacion, Long codigoPersona, ContactEntityType contactEntityType, String claseContactoLocalizacion, String tipoContactoLocalizacion, Collection<DatoContactoPersonaLocalizacionDTO> collContactosInicial) throws CorporativoException;


	/**
	 * Obtiene los datos de contacto por tipo
	 */
	public Collection<DatoContactoPersonaLocalizacionDTO> relatedContactByType(Integer codigolocalizacion,Long codigo_persona,ContactEntityType entidad,SystemProvenance procedenciaDatoContacto,String tipoDatoContacto) throws CorporativoException;

	/*Actualiza el correo del dato de contacto persona localizacion*/
	public void updateContactMail(DatoContactoPersonaLocalizacionDTO datocontactopersonalocalizacion)throws CorporativoException;
	
	/**
	 * Inicializa el contacto para la edicion en el UI
	 * @param  contacto
	 * @param  tipoEntidad
	 * @param  isPersonEmpresa 
	 * @return DatoContactoPersonaLocalizacionDTO
	 */
	public DatoContactoPersonaLocalizacionDTO initializeContactForEdit(DatoContactoPersonaLocalizacionDTO contacto, ContactEntityType tipoEntidad, Boolean isPersonEmpresa);
	
	/**
	 *obtiene todos los contactos por codigo de tipo de documento y numero de documento
	 * @param codigodocumento
	 * @param numerodocumento
	 * @param tipoEntidad
	 * @return Collection<DatoContactoPersonaLocalizacionDTO>
	 * @throws CorporativoException
	 */
	public Collection<DatoContactoPersonaLocalizacionDTO> obtenerDatoContactoPorNumeroDocumento(Integer codigodocumento,String numerodocumento, String tipoEntidad)
			throws CorporativoException;
	/**
	 * Obtiene contactos por tipo de entidad
	 * @param datoPersona
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<DatoContactoPersonaLocalizacionDTO> findDatoContactoPorNumeroDocumento(DatoContactoPersonaLocalizacionDTO datoPersona) throws CorporativoException;
	/**
	 * Buscar lista de contactos que cumplan con el codigo de localizacion o codigo persona ingresados
	 *
	 * @param codigoPersona, codigoLocalizacion, tipo
	 * @return Collection<ContactoPersonaLocalizacionRelacionadoDTO>
	 * @throws CorporativoException
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> findContRelPorCodPerOCodLoc(Long codigoPersona, String codigoLocalizacion, String tipo) throws CorporativoException;
	/**
	 * Buscar un contacto que cumpla con el codigo de localizacion o codigo persona ingresado
	 *
	 * @param codigoPersona, codigoLocalizacion, tipo, tipoConsulta
	 * @return DatoContactoPersonaLocalizacionDTO
	 * @throws CorporativoException
	 */
	public DatoContactoPersonaLocalizacionDTO findContPorCodPerOCodLoc(Long codigoPersona, String codigoLocalizacion, String tipo, String tipoConsulta) throws CorporativoException;
}
