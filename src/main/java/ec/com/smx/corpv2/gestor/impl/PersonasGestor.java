/*
 * Creates and updates person records for the corporate data layer and keeps their dependent data
 * in step. registrarPersona validates a PersonaVO and decides whether to create or update the
 * person. On create it then saves the photo, the validation record and the contacts; on update it
 * also saves disabilities and bank accounts and can push the changes to an external web service
 * and to the SIC integration. validaCampos applies field rules whose depth comes from the catalog
 * entry for the data origin, and validado compares the input with an already validated stored
 * record. The smaller register methods create or update one dependent record, choosing by whether
 * its sequence id is null. Every collaborator is setter-injected and must be set before any method
 * that uses it is called.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.util.log.Log;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.ContactosUtil;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.DocumentType;
import ec.com.smx.corpv2.common.util.IntegracionSistarUtil;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.CuentaBancariaDTO;
import ec.com.smx.corpv2.dto.DatoColaboradorSustitutoDTO;
import ec.com.smx.corpv2.dto.DatoContactoEmergenciaDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DatoRelacionFamiliarDTO;
import ec.com.smx.corpv2.dto.DetalleDiscapacidadDTO;
import ec.com.smx.corpv2.dto.DiscapacidadDTO;
import ec.com.smx.corpv2.dto.DocumentoPersonalDTO;
import ec.com.smx.corpv2.dto.DocumentoPersonalDetalleDTO;
import ec.com.smx.corpv2.dto.FotoPersonaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.RelacionPersonaDTO;
import ec.com.smx.corpv2.dto.ValidacionPersonaDTO;
import ec.com.smx.corpv2.dto.VistaDatosPersonaRegistroDTO;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;
import ec.com.smx.corpv2.dto.id.CuentaBancariaID;
import ec.com.smx.corpv2.dto.id.DatoColaboradorSustitutoID;
import ec.com.smx.corpv2.dto.id.DatoContactoEmergenciaID;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;
import ec.com.smx.corpv2.dto.id.DatoRelacionFamiliarID;
import ec.com.smx.corpv2.dto.id.DefinicionDocumentoPersonalID;
import ec.com.smx.corpv2.dto.id.DetalleDiscapacidadID;
import ec.com.smx.corpv2.dto.id.DiscapacidadID;
import ec.com.smx.corpv2.dto.id.DocumentoPersonalDetalleID;
import ec.com.smx.corpv2.dto.id.DocumentoPersonalID;
import ec.com.smx.corpv2.dto.id.FotoPersonaID;
import ec.com.smx.corpv2.dto.id.PersonaID;
import ec.com.smx.corpv2.dto.id.RelacionPersonaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IDatosContactoPersonalGestor;
import ec.com.smx.corpv2.gestor.IPersonasGestor;
import ec.com.smx.corpv2.gestor.IValidacionPersonaGestor;
import ec.com.smx.corpv2.persistencia.dao.PersonaDAO;
import ec.com.smx.corpv2.vo.CatalogoValorVO;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;
import ec.com.smx.framework.common.util.ConverterUtil;
import ec.com.smx.framework.common.util.SpecialCharactersUtil;
import ec.com.smx.framework.common.validator.ValidatorImpl;
import ec.com.smx.sic.integracion.max.common.TipoEntidad;
import ec.com.smx.sic.integracion.max.gestor.IIntegracionDatosCorporativosProveedorSIC;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class PersonasGestor implements IPersonasGestor {

	/**
	 * Generic persistence service used for every create, update, findUnique, findExists and
	 * findObjects call in this class.
	 */
	private DataGestor dataGestor;
	/**
	 * Saves the person's own contact-and-location data and the related-contact collections for
	 * both the create and the update paths.
	 */
	private IDatosContactoPersonalGestor datosContactoPersonalGestor;
	/**
	 * Runs the document-number queries: findPersonaByDocumentoHQL, which backs the duplicate and
	 * validated-record checks, the employee search and the document-type catalog lookup.
	 */
	private PersonaDAO personaDAO;
	private CatalogosGestor catalogosGestor;
	private IValidacionPersonaGestor validacionPersonaGestor;
	/**
	 * Receives the person code after a successful update when the VO asks for MAX integration.
	 */
	private IIntegracionDatosCorporativosProveedorSIC integracionDatosCorporativosProveedorSIC;
	
	public void setDatosContactoPersonalGestor(
			IDatosContactoPersonalGestor datosContactoPersonalGestor) {
		this.datosContactoPersonalGestor = datosContactoPersonalGestor;
	}

	
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}	

	public void setValidacionPersonaGestor(IValidacionPersonaGestor validacionPersonaGestor){
		this.validacionPersonaGestor = validacionPersonaGestor;
	}
	
	public void setPersonaDAO(PersonaDAO personaDAO) {
		this.personaDAO = personaDAO;
	}

	public void setIntegracionDatosCorporativosProveedorSIC(
			IIntegracionDatosCorporativosProveedorSIC integracionDatosCorporativosProveedorSIC) {
		this.integracionDatosCorporativosProveedorSIC = integracionDatosCorporativosProveedorSIC;
	}

	/**
	 * Creates or updates one person and everything attached to it, returning the same VO it
	 * received. The order matters: it clones the VO, strips the heavy collections, validates,
	 * decides between create and update, persists the person and then the dependents. Field-level
	 * validation errors do not throw; they are left on the VO and logged, so callers must check
	 * getHayMensajesErrores. Failures that do throw always come out as CorporativoException.
	 */
	@Override
	public PersonaVO registrarPersona(PersonaVO personaVO) throws CorporativoException {
		// Holds the photo while the person row is written without it, so the photo can be put back
		// and stored as its own record afterwards.
		FotoPersonaDTO fotoPersonaTmp = null;
		((PersonaDTO)personaVO.getBaseDTO()).setValidacion("0");
		// The validation flag is reset to "0" first so the clone carries it too. The serialization
		// clone is a deep copy that keeps the discapacidades, cuentas and contact collections;
		// actualizarDatosPersona reads them from this clone because the originals are cleared
		// below.
		PersonaVO personaClon = (PersonaVO) SerializationUtils.clone(personaVO);
		PersonaDTO personaDTO = (PersonaDTO) personaVO.getBaseDTO();
		/**Estas colecciones se excluyen de la persona; el clon las conserva*/
		personaDTO.setDiscapacidadesCol(null);
		// Clearing these keeps create and update of the person from writing these collections; on
		// update they are saved one by one from the clone.
		personaDTO.setCuentaBancariaCol(null);
		personaDTO.setListaDatosContactoRelacionados(null);

		// Set before validarDatosPersonales runs, and passed on later to saveRelatedContacts.
		personaVO.setValidarDatosCiudadano(Boolean.FALSE);

		try {
			this.validacionPersonaGestor.validarDatosPersonales(personaVO);
			// Defaults to create. It stays true when the person was not consulted and has neither
			// a code nor both document number and type, because nothing can be looked up.
			Boolean crearPersona = Boolean.TRUE;
			// A caller that already looked the person up sets personaConsultada and personaExiste,
			// which skips the database existence checks.
			if(!personaVO.getPersonaConsultada()){			
				// A known code is checked by primary key; otherwise the pair of document number
				// and type is the lookup key.
				if(((PersonaID)personaDTO.getId()).getCodigoPersona()!=null){
					PersonaDTO personaExistente = new PersonaDTO();
					personaExistente.setId(personaDTO.getId());

					crearPersona = !this.dataGestor.findExists(personaExistente);
				}else{
					if(personaDTO.getNumeroDocumento()!=null && personaDTO.getTipoDocumento()!=null){
						PersonaDTO personaExistentePorNumDocumento = new PersonaDTO();
						personaExistentePorNumDocumento.setNumeroDocumento(personaDTO.getNumeroDocumento());
						personaExistentePorNumDocumento.setTipoDocumento(personaDTO.getTipoDocumento());
						crearPersona = !this.dataGestor.findExists(personaExistentePorNumDocumento);
					}
				}
			}else{
				// Trusts the caller's earlier lookup: create only when it reported that the person
				// does not exist.
				crearPersona = !personaVO.getPersonaExiste();
			}
			
			
			// Create needs both "does not exist" and permission to create. Otherwise update runs
			// only when puedeActualizarPersona is set, and if neither applies nothing is persisted
			// and the VO is returned unchanged.
			if(crearPersona && personaVO.getPuedeCrearPersona())/*proceso para crear una persona*/
			{
				// A failed field validation skips the whole create quietly; the messages stay on
				// the VO. On success the photo is cloned and detached from the person DTO before
				// anything is written.
				if(!validaCampos(personaVO).getHayMensajesErrores()){
					/*Trabajar con la foto*/
					fotoPersonaTmp = (FotoPersonaDTO) SerializationUtils.clone(((PersonaDTO)personaVO.getBaseDTO()).getFotoPersonaDTO());
					((PersonaDTO)personaVO.getBaseDTO()).setFotoPersonaDTO(null);
					/********************
					 *Validar Numero de Documento
					 *******************/
					PersonaDTO personaDTOSRC = new PersonaDTO();
					// Duplicate guard on document number plus type. It runs again here, after the
					// earlier existence check, so the create path itself refuses a number that is
					// already taken.
					personaDTOSRC.setNumeroDocumento(personaDTO.getNumeroDocumento());
					personaDTOSRC.setTipoDocumento(personaDTO.getTipoDocumento());
					Collection<PersonaDTO> lstPersona = null;
					lstPersona = this.dataGestor.findObjects(personaDTOSRC);

					// Two or more matches always fail. A single match fails only when the incoming
					// person carries a code that differs from the stored one; with no incoming
					// code, a single match lets the create go ahead.
					if(CollectionUtils.isNotEmpty(lstPersona)){
						MessageFormat messageFormat = new MessageFormat(CorporativoMensajes.getInstancia().getString("error.persona.numerodocumento.repetido"));
						Object[] args = new Object[]{personaDTO.getNumeroDocumento(), personaDTO.getTipoDocumento()};
						String mensajeError=messageFormat.format(args);

						// The same formatted message (document number, then type) is used for both
						// kinds of rejection.
						if(lstPersona.size() != 1){
							throw new ec.com.smx.corpv2.exception.CorporativoException(mensajeError);
						}	
						personaDTOSRC = lstPersona.iterator().next();

						if(((PersonaID)personaDTO.getId()).getCodigoPersona()!=null 
								&& !((PersonaID)personaDTO.getId()).getCodigoPersona().equals(((PersonaID)personaDTOSRC.getId()).getCodigoPersona())){
							throw new ec.com.smx.corpv2.exception.CorporativoException(mensajeError);
						}
					}
					/********************
					 *Fin validar Numero de Documento
					 *******************/

					if (StringUtils.isEmpty(((PersonaDTO)personaVO.getBaseDTO()).getEstaIntegradoSistar())) {
						((PersonaDTO)personaVO.getBaseDTO()).setEstaIntegradoSistar(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
					}
					
					((PersonaDTO)personaVO.getBaseDTO()).setValidacion("0");
					// The person row is written here. Every later step in this branch reads
					// codigoPersona from the same DTO, so the contacts, the validation record and
					// the photo are keyed to the code the person has after this call.
					this.dataGestor.create(personaVO);

					// On create the contact history is not validated; the update path sets this
					// flag to true.
					personaVO.setValidarHistoricoContactopersonal(Boolean.FALSE);
					/** CHECKSTYLE:OFF */
					if(personaVO.isPersistirDatoContactoPersonal() || ((PersonaDTO)personaVO.getBaseDTO()).getDatoContactoPersonaLocalizacionDTO()!=null) {							
						/** CHECKSTYLE:ON */
						if(personaVO.getDatoContactoPersonaLocalizacionDTO() == null){
							// When the VO has no contact of its own, it takes the contact embedded
							// in the person DTO and stamps it with the person's user id before
							// registering it.
							personaVO.setDatoContactoPersonaLocalizacionDTO(((PersonaDTO)personaVO.getBaseDTO()).getDatoContactoPersonaLocalizacionDTO());
							personaVO.getDatoContactoPersonaLocalizacionDTO().setUserId(((PersonaDTO)personaVO.getBaseDTO()).getUserId());
						}
						this.datosContactoPersonalGestor.registrarDatoContactoPersonal(personaVO);
					}

					// Related contacts come from one of two sources. The first is the DTO's loaded
					// contactosRelacionados, narrowed to this person as a PERSON entity. The
					// second is the VO's list, used only when its persist flag is set.
					if(SearchDTO.isLoaded(((PersonaDTO)personaVO.getBaseDTO()).getContactosRelacionados())
							&& CollectionUtils.isNotEmpty(((PersonaDTO)personaVO.getBaseDTO()).getContactosRelacionados())){	
						Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoPersonaLocalizacionRelacionadoDTOs =
								ContactosUtil.filterContactoRelacionadoByCodigoEntidad(((PersonaDTO)personaVO.getBaseDTO()).getContactosRelacionados(), 
										((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona(), ContactEntityType.PERSON);
						if(CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionRelacionadoDTOs)){
							datosContactoPersonalGestor.saveRelatedContacts(collectionContactoPersonaLocalizacionRelacionadoDTOs, 
									((PersonaDTO)personaVO.getBaseDTO()).getUserId());
						}else{
							// When filtering by this person's code leaves nothing, the whole
							// unfiltered collection is saved instead.
							datosContactoPersonalGestor.saveRelatedContacts(((PersonaDTO)personaVO.getBaseDTO()).getContactosRelacionados(), 
									((PersonaDTO)personaVO.getBaseDTO()).getUserId());
						}
					} else if(personaVO.isPersistirContactosRelacionados() && CollectionUtils.isNotEmpty(personaVO.getListaContactosRelacionados())) {
						// Contacts tied to neither a person nor a location are assumed to belong
						// to the new person and get its freshly assigned code.
						for (DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTO : personaVO.getListaContactosRelacionados()) {
							if (contactoPersonaLocalizacionDTO.getCodigoPersona() == null
									&& contactoPersonaLocalizacionDTO.getCodigoLocalizacion() == null) {
								contactoPersonaLocalizacionDTO.setCodigoPersona(
										((PersonaID) ((PersonaDTO) personaVO.getBaseDTO()).getId()).getCodigoPersona());
							}
						}
						// First the relation rows built by comparing the previous and current
						// lists are saved, then the previous and current contact lists themselves
						// through the second overload.
						Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoPersonaLocalizacionRelacionadoSave =
							this.datosContactoPersonalGestor.buildRelatedContactsBeforeSave(personaVO.getListaContactosRelacionadosAnterior(),
																			personaVO.getListaContactosRelacionados(),
																			((PersonaID) ((PersonaDTO) personaVO.getBaseDTO()).getId()).getCodigoPersona(),
																			ContactEntityType.PERSON);
						
						if(CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionRelacionadoSave)){
							CorporativoLogger.LOG.info("Se guardara {} contactos relacionadados con item" , collectionContactoPersonaLocalizacionRelacionadoSave.size());
							datosContactoPersonalGestor.saveRelatedContacts(collectionContactoPersonaLocalizacionRelacionadoSave, 
								((PersonaDTO)personaVO.getBaseDTO()).getUserId());
							CorporativoLogger.LOG.info("Contactos relacionados con items se guardos correctamente");
						}
						datosContactoPersonalGestor.saveRelatedContacts(personaVO.getListaContactosRelacionadosAnterior(), personaVO.getListaContactosRelacionados(),
								((PersonaDTO) personaVO.getBaseDTO()).getUserId(), personaVO.getValidarDatosCiudadano());
					}

					((PersonaDTO)personaVO.getBaseDTO()).setFotoPersonaDTO(fotoPersonaTmp);

					// When a validation record is requested it must come with the person. If it is
					// missing, the message is both added to the VO and thrown, so the person row
					// created above is left without one.
					if(personaVO.getRegistrarValidacionPersona()){
						BaseVO<ValidacionPersonaDTO> validacionPersonaVO = new BaseVO<ValidacionPersonaDTO>();
						if (((PersonaDTO)personaDTO).getValidacionPersonaDTO() == null) {
							personaVO.addError(CorporativoMensajes.getInstancia().getString("error.persona.crear.validacionpersona.noexiste"));
							throw new CorporativoException(CorporativoMensajes.getInstancia().getString("error.persona.crear.validacionpersona.noexiste"));
						}  

						// The record is keyed to the new person code, then takes the same-named
						// properties copied from the person DTO.
						validacionPersonaVO.setBaseDTO(personaDTO.getValidacionPersonaDTO());
						((PersonaID)validacionPersonaVO.getBaseDTO().getId()).setCodigoPersona(((PersonaID)personaDTO.getId()).getCodigoPersona());
						copyProperties(validacionPersonaVO.getBaseDTO(), personaDTO);
						validacionPersonaVO.setUserId(personaVO.getUserId());

						this.dataGestor.create(validacionPersonaVO);
					}
					// The photo is stored as its own record under the person's code, carrying the
					// person's registering user and user id.
					if (personaDTO.getTieneFoto()) {
						BaseVO<FotoPersonaDTO> fotoPersonaVO = new BaseVO<FotoPersonaDTO>();

						fotoPersonaVO.setBaseDTO(personaDTO.getFotoPersonaDTO());
						fotoPersonaVO.getBaseDTO().setUsuarioRegistro(((PersonaDTO)personaVO.getBaseDTO()).getUsuarioRegistro());
						fotoPersonaVO.getBaseDTO().setUserId(((PersonaDTO)personaVO.getBaseDTO()).getUserId());
						((FotoPersonaID)fotoPersonaVO.getBaseDTO().getId()).setCodigoPersona(((PersonaID)personaDTO.getId()).getCodigoPersona());
						this.dataGestor.create(fotoPersonaVO);
					}
				}
			}
			else if(personaVO.getPuedeActualizarPersona()){/*Proceso para actualizar persona*/
				// Turning creation off makes validaCampos skip its "document already registered"
				// check, which would always fail for a person being updated.
				personaVO.setPuedeCrearPersona(Boolean.FALSE);
				// Two gates run in order: validado compares against an already validated stored
				// record, then validaCampos runs the catalog-driven field rules. Either set of
				// errors only gets logged at the end.
				if(!validado(personaVO).getHayMensajesErrores()){
					if(!validaCampos(personaVO).getHayMensajesErrores()){
						// Keeps the separate validation record in step: when a stored record
						// exists it may be updated, and when none exists one is created from the
						// incoming DTO.
						if(personaVO.getRegistrarValidacionPersona()){
							BaseVO<ValidacionPersonaDTO> validacionPersonaVO = new BaseVO<ValidacionPersonaDTO>(); 
							validacionPersonaVO.setBaseDTO(new ValidacionPersonaDTO());
							((PersonaID)validacionPersonaVO.getBaseDTO().getId()).setCodigoPersona(((PersonaID)personaDTO.getId()).getCodigoPersona());
							// The lookup is by person code only, through a probe VO whose DTO is
							// freshly built.
							ValidacionPersonaDTO validacionPersonaDTO = (ValidacionPersonaDTO)this.dataGestor.findUnique(validacionPersonaVO);

							if(validacionPersonaDTO != null ){
								// When the incoming validado equals the catalog "si" text, the
								// person's properties are copied onto the stored record, which
								// then takes the incoming validado value and user id and is saved.
								if(personaDTO.getValidacionPersonaDTO() != null 
										&& ((PersonaDTO)personaVO.getBaseDTO()).getValidacionPersonaDTO().getValidado().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.valor.si"))){
									copyProperties(validacionPersonaDTO, personaDTO);
									validacionPersonaDTO.setUserId(personaVO.getUserId());
									validacionPersonaDTO.setValidado(personaDTO.getValidacionPersonaDTO().getValidado());

									this.dataGestor.update(validacionPersonaDTO);								
								}
								else if(personaDTO.getValidacionPersonaDTO() != null && (((PersonaDTO)personaVO.getBaseDTO()).getValidacionPersonaDTO().getValidado().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.valor.si")))){
									copyProperties(personaDTO, validacionPersonaDTO);
								}
								else if(personaDTO.getValidacionPersonaDTO() != null && ((PersonaDTO)personaVO.getBaseDTO()).getValidacionPersonaDTO().getValidado().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.valor.no"))){
									// The "no" case saves the same way, copying the person onto
									// the stored record and setting validado.
									copyProperties(validacionPersonaDTO, personaDTO);
									validacionPersonaDTO.setUserId(personaVO.getUserId());
									validacionPersonaDTO.setValidado(personaDTO.getValidacionPersonaDTO().getValidado());
									this.dataGestor.update(validacionPersonaDTO);								
								}
							}else{
								// When no record is stored yet, the incoming validation DTO is
								// keyed to the person, filled from the person's properties and
								// created.
								BaseVO<ValidacionPersonaDTO> valPerVO = new BaseVO<ValidacionPersonaDTO>();

								valPerVO.setBaseDTO(personaDTO.getValidacionPersonaDTO());
								((PersonaID)valPerVO.getBaseDTO().getId()).setCodigoPersona(((PersonaID)personaDTO.getId()).getCodigoPersona());
								copyProperties(valPerVO.getBaseDTO(), personaDTO);
								valPerVO.setUserId(personaVO.getUserId());

								this.dataGestor.create(valPerVO);
							}
						}
						/*Trabajar con la foto*/
						fotoPersonaTmp = new FotoPersonaDTO();
						// fotoPersonaTmp starts as an empty photo, so the getDatoImagen test
						// further down never sees null; it takes the incoming photo only when
						// getTieneFoto is true.
						if(personaDTO.getTieneFoto()){
							fotoPersonaTmp = ((PersonaDTO)personaVO.getBaseDTO()).getFotoPersonaDTO();
						}
						((PersonaDTO)personaVO.getBaseDTO()).setFotoPersonaDTO(null);

						// The photo is detached on the line above before these logs and before the
						// update, so the person row is written without it.
						Log.getLogger().info("Se actualizara la persona: {} ,con num documento: {} " , ((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona(), ((PersonaDTO)personaVO.getBaseDTO()).getNumeroDocumento());
						Log.getLogger().info("Fecha y usuario de registo : {} , usuario de modificacion :{}" , ((PersonaDTO)personaVO.getBaseDTO()).getUsuarioRegistro(), ((PersonaDTO)personaVO.getBaseDTO()).getFechaRegistro(), ((PersonaDTO)personaVO.getBaseDTO()).getUserId());
						/*Valores no actualizables por el usuario
						 * Se actualiza con los datos de la base ya que se esta enviando
						 * datos cualquiera en estos casos 
						 */
						if(((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona()!=null){
							// The registration date and user are always reloaded from the stored
							// row, overwriting whatever the caller sent.
							PersonaDTO personaBase = new PersonaDTO();
							((PersonaID)personaBase.getId()).setCodigoPersona(((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona());

							personaBase = (PersonaDTO) this.dataGestor.findUnique(personaBase);
							((PersonaDTO)personaVO.getBaseDTO()).setFechaRegistro(personaBase.getFechaRegistro());
							((PersonaDTO)personaVO.getBaseDTO()).setUsuarioRegistro(personaBase.getUsuarioRegistro());

						}					
						// Without persistirPersona the person row is not updated, but the
						// contacts, the dependents, the integration and the photo below still run.
						if (personaVO.getPersistirPersona()) {
							CorporativoLogger.LOG.info("Ingresa a actualizar la persona con codigo {}", ((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona());
						
							// Runs before the update so that any estaIntegradoSistar value it sets
							// is saved with the person.
							validarIntegracionSistar(personaVO);
							
							// The web service call comes before the local update; failures inside
							// the call are logged and do not stop the update.
							llamarIntegracionSistarWs(personaVO);
							
							this.dataGestor.update(personaVO);
						}
						
						// Unlike create, the update path asks the contact service to validate
						// contact history.
						personaVO.setValidarHistoricoContactopersonal(Boolean.TRUE);
						if(personaVO.isPersistirDatoContactoPersonal() || ((PersonaDTO)personaVO.getBaseDTO()).getDatoContactoPersonaLocalizacionDTO()!=null) {							
							if(personaVO.getDatoContactoPersonaLocalizacionDTO() == null){
								personaVO.setDatoContactoPersonaLocalizacionDTO(((PersonaDTO)personaVO.getBaseDTO()).getDatoContactoPersonaLocalizacionDTO());
								personaVO.getDatoContactoPersonaLocalizacionDTO().setUserId(((PersonaDTO)personaVO.getBaseDTO()).getUserId());
							}
							// If llamarIntegracionSistarWs already put a contact on the VO, that
							// contact is the one registered here, not the one embedded in the
							// person DTO.
							this.datosContactoPersonalGestor.registrarDatoContactoPersonal(personaVO);
						}

						// Gets the clone because the live DTO's discapacidades, cuentas and
						// contact collections were cleared at the start.
						actualizarDatosPersona(personaVO, personaClon);
						// Runs after the local update so the integration reads the saved state of
						// this person code.
						if(personaVO.getIntegracionMAX()) {
							this.integracionDatosCorporativosProveedorSIC.integrarDatosPersonaSIC(
									((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona(), TipoEntidad.PERSONA);
						}

						// Same two sources as on create, with two differences: an empty filtered
						// result saves nothing, and the VO-list branch saves the lists only when
						// the current list is not empty.
						if(SearchDTO.isLoaded(((PersonaDTO)personaVO.getBaseDTO()).getContactosRelacionados())
								&& CollectionUtils.isNotEmpty(((PersonaDTO)personaVO.getBaseDTO()).getContactosRelacionados())){
							Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoPersonaLocalizacionRelacionadoDTOs =
									ContactosUtil.filterContactoRelacionadoByCodigoEntidad(((PersonaDTO)personaVO.getBaseDTO()).getContactosRelacionados(), 
											((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona(), ContactEntityType.PERSON);
							if(CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionRelacionadoDTOs)){
								datosContactoPersonalGestor.saveRelatedContacts(collectionContactoPersonaLocalizacionRelacionadoDTOs, 
										((PersonaDTO)personaVO.getBaseDTO()).getUserId());
							}
						}else{
							if(personaVO.isPersistirContactosRelacionados()){
								Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoPersonaLocalizacionRelacionadoSave =
										this.datosContactoPersonalGestor.buildRelatedContactsBeforeSave(personaVO.getListaContactosRelacionadosAnterior(),
																						personaVO.getListaContactosRelacionados(),
																						((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona(),
																						ContactEntityType.PERSON);
								
								if(CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionRelacionadoSave)){
									datosContactoPersonalGestor.saveRelatedContacts(collectionContactoPersonaLocalizacionRelacionadoSave, 
										((PersonaDTO)personaVO.getBaseDTO()).getUserId());
								
								}

								if(CollectionUtils.isNotEmpty(personaVO.getListaContactosRelacionados())){
									datosContactoPersonalGestor.saveRelatedContacts(personaVO.getListaContactosRelacionadosAnterior(), 
											personaVO.getListaContactosRelacionados(),
											((PersonaDTO)personaVO.getBaseDTO()).getUserId(), personaVO.getValidarDatosCiudadano());
								}
							}
						}
						// The photo goes back onto the DTO only when it has image bytes; an empty
						// placeholder would otherwise replace a null.
						if(fotoPersonaTmp.getDatoImagen()!=null){
							((PersonaDTO)personaVO.getBaseDTO()).setFotoPersonaDTO(fotoPersonaTmp);
						}

						// Upserts the photo by person code. An existing row keeps its original
						// registration user and date.
						if(personaDTO.getTieneFoto()){
							FotoPersonaDTO fotoPersona = new FotoPersonaDTO();
							((FotoPersonaID)fotoPersona.getId()).setCodigoPersona(((PersonaID)personaDTO.getId()).getCodigoPersona());
							FotoPersonaDTO fotoPersonaBusqueda = (FotoPersonaDTO) this.dataGestor.findUnique(fotoPersona);

							fotoPersona.setDatoImagen(personaDTO.getFotoPersonaDTO().getDatoImagen());
							fotoPersona.setExtensionImagen(personaDTO.getFotoPersonaDTO().getExtensionImagen());
							fotoPersona.setUserId(personaDTO.getUserId());

							if (fotoPersonaBusqueda == null) {
								this.dataGestor.create(fotoPersona);
							}else{
								fotoPersona.setUsuarioRegistro(fotoPersonaBusqueda.getUsuarioRegistro());
								fotoPersona.setFechaRegistro(fotoPersonaBusqueda.getFechaRegistro());
								this.dataGestor.update(fotoPersona);
							}							
						}

					}else{
						// Validation failures on update are logged only; the method still returns
						// the VO normally with the messages on it.
						for(String per : personaVO.getMensajesError()){
							CorporativoLogger.LOG.error(per);
						}
					}
				}else{
					for(String per : personaVO.getMensajesError()){
						CorporativoLogger.LOG.error(per);
					}
				}
			}

		}catch (Exception ex) {
			// CorporativoException passes through unchanged; any other exception, including
			// runtime ones from persistence, is wrapped so callers see a single exception type.
			CorporativoLogger.LOG.error(ex.getMessage());
			if(ex instanceof CorporativoException){
				throw (CorporativoException)ex;
			}else{
				throw new CorporativoException(ex);
			}
		}
		return personaVO;
	}

	/**
	 * Returns the first catalog value whose codigoCatalogoValor appears in the given array, or
	 * null when none matches. Any exception during the search is logged and also gives null.
	 */
	public CatalogoValorDTO buscarUrlAsignarCuponesCliente(
			Collection<CatalogoValorDTO> direccionesWeb,
			final String[] codigoCatalogoValor) {

		CatalogoValorDTO direccionEncontrado = null;

		try {

			// An anonymous commons-collections Predicate, since this library takes no lambdas;
			// codigoCatalogoValor must be final to be captured.
			Predicate predicate = new Predicate() {

				public boolean evaluate(Object objeto) {


					CatalogoValorDTO item = (CatalogoValorDTO) objeto;
					return (ArrayUtils.contains(codigoCatalogoValor, ((CatalogoValorID)item.getId()).getCodigoCatalogoValor()));
				}
			};


			Collection<CatalogoValorDTO> listaResultante = new ArrayList<CatalogoValorDTO>();

			// Matches are collected in iteration order, so "first" means the first match the
			// collection's iterator produces.
			CollectionUtils.select(direccionesWeb, predicate, listaResultante);

			if(CollectionUtils.isNotEmpty(listaResultante) && !listaResultante.isEmpty()){
				direccionEncontrado = (CatalogoValorDTO)CollectionUtils.get(listaResultante, 0);
			}


		} catch (Exception e) {
			CorporativoLogger.LOG.error("Ha ocurrido un error al encontrar el servicio web asignar cupones cliente");
		}

		return direccionEncontrado;
	}



	/**
	 * Clears earlier messages, then finds the validation level from the catalog entry of the
	 * person's origenDato and runs the level checks. They stack: level 3 runs the checks for 1, 2
	 * and 3. A level of 0 or below runs no field checks, and an origin with no catalog entry
	 * yields one error. A non-numeric level in the catalog throws NumberFormatException out of
	 * this method.
	 */
	@Override
	public PersonaVO validaCampos(PersonaVO personaVO){
		/** CHECKSTYLE:OFF */
		personaVO.setMensajesError(null);//Limpiando los mensajes de error
			CatalogoValorVO catalogoValorVO = new CatalogoValorVO();
			CatalogoValorDTO valor = new CatalogoValorDTO();
			((CatalogoValorID)valor.getId()).setCodigoCatalogoValor(((PersonaDTO)personaVO.getBaseDTO()).getOrigenDato());
			((CatalogoValorID)valor.getId()).setCodigoCatalogoTipo(TiposCatalogoConstantes.TIPO_ORIGEN_DATO);
			catalogoValorVO.setBaseDTO(valor);
			Collection<CatalogoValorDTO> dto;
			// The starting value is 1, but the catalog loop below always sets it whenever the
			// person's level is not "9".
			Integer nivelValidacion = 1;
		
			// The catalog is queried by origin code and the TIPO_ORIGEN_DATO catalog type.
			dto = catalogosGestor.obtenerCatalogoValor(catalogoValorVO);

			if(CollectionUtils.isNotEmpty(dto)){
				// A person with no level takes the first catalog entry's level, which may still be
				// null.
				if(((PersonaDTO)personaVO.getBaseDTO()).getNivelValidacion()==null){
					((PersonaDTO)personaVO.getBaseDTO()).setNivelValidacion((dto.iterator()).next().getNivelValidacion());
				}
				if(!"9".equalsIgnoreCase(((PersonaDTO)personaVO.getBaseDTO()).getNivelValidacion()))
				{
					// Unless the level is "9", the catalog decides, overwriting the person's own
					// level: each entry is parsed in turn and the last one wins, with null read as
					// "1". Example: catalog levels [null] give 1; a person at "3" with a catalog
					// entry of "2" ends at 2.
					for(CatalogoValorDTO cat : dto){
						if(cat.getNivelValidacion()==null){
							cat.setNivelValidacion("1");
						}
						nivelValidacion = Integer.parseInt(cat.getNivelValidacion());
						((PersonaDTO)personaVO.getBaseDTO()).setNivelValidacion(nivelValidacion.toString());
					}
				}

				else{
					// A person level of "9" is replaced by 2, so only the level 1 and level 2
					// checks run.
					nivelValidacion = 2;
					((PersonaDTO)personaVO.getBaseDTO()).setNivelValidacion(nivelValidacion.toString());
				}

				// Level 1 covers full name length and characters, document type, the duplicate
				// document on create, and the document number's characters.
				if(nivelValidacion >= 1){
					/*Nombres completos tamaño menor a 3*/
					if(((PersonaDTO)personaVO.getBaseDTO()).getNombreCompleto()!=null){
						/*Nombres completos con length <=3*/
						if(((PersonaDTO)personaVO.getBaseDTO()).getNombreCompleto().length()<3){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.nombres.completos.3caracteres"));
						}
						/*Caracteres extraños*/
						if(validaTexto(((PersonaDTO)personaVO.getBaseDTO()).getNombreCompleto())){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.nombre.completo.caracteres.especiales"));
						}
					}
					/*Tipo de documento*/
					if(((PersonaDTO)personaVO.getBaseDTO()).getTipoDocumento()!=null){
						// Only CI, PAS, DII and MEN are accepted; any other non-null type adds one
						// error, and a null type is not checked.
						switch (((PersonaDTO)personaVO.getBaseDTO()).getTipoDocumento()) {
						case "CI":
							break;
						case "PAS":
							break;
						case "DII":
							break;
						case "MEN":
							break;
						default:
							/*Mensaje tipo de documento no existente*/
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.tipo.documento.incorrecto"));
							break;
						}
					}
					/*Validar que la persona no exista*/
					if(personaVO.getPuedeCrearPersona()){
						// Applies only while creating; the update path turns puedeCrearPersona off
						// first. The lookup is by number alone, whatever the document type.
						if(validarExistePersona(((PersonaDTO)personaVO.getBaseDTO()).getNumeroDocumento())){
							personaVO.addError(
									CorporativoMensajes.getInstancia().getString("error.persona.documento.existente") + " " +  ((PersonaDTO)personaVO.getBaseDTO()).getNumeroDocumento() + " ya registrado"									
									);
						}
					}
					if(((PersonaDTO)personaVO.getBaseDTO()).getNumeroDocumento() != null){
							// A period makes validaTexto true and also adds one error per period
							// in the loop below. Example: "12.34.5" yields the special-characters
							// error plus two period errors.
							if(validaTexto(((PersonaDTO)personaVO.getBaseDTO()).getNumeroDocumento())){
							/*Caracteres extraños*/
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.numero.documento.caracteres.especiales"));
						}
							for(int i = 0; i<((PersonaDTO)personaVO.getBaseDTO()).getNumeroDocumento().length(); i++)
							{
							Character cha = ((PersonaDTO)personaVO.getBaseDTO()).getNumeroDocumento().charAt(i);
							if(cha.toString().equalsIgnoreCase("."))
							{
								personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.numero.documento.caracter.punto"));
							}
						}
						}
				}
				// Level 2 requires first name and first surname: each must be non-empty, at least
				// 3 characters long, free of special characters and must not contain the
				// predefined placeholder value.
				if(nivelValidacion >= 2){
					if(((PersonaDTO)personaVO.getBaseDTO()).getPrimerNombre()!=null && !((PersonaDTO)personaVO.getBaseDTO()).getPrimerNombre().isEmpty()){
						if(((PersonaDTO)personaVO.getBaseDTO()).getPrimerNombre().length()<3){
							/*Nombres completos con length <=3*/
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.primer.nombre.3caracteres"));
						}
						/*Caracteres extraños*/
						if(validaTexto(((PersonaDTO)personaVO.getBaseDTO()).getPrimerNombre())){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.primer.nombre.caracteres.especiales"));
						}

						// A name that contains the placeholder constant counts as missing and gets
						// the "required" message.
						if (((PersonaDTO) personaVO.getBaseDTO()).getPrimerNombre()
								.contains(CorporativoConstantes.PRIMER_NOMBRE_PREDEFINIDO)) {
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.primer.nombre.requerido"));
						}
					} else {
						personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.primer.nombre.requerido"));
					}

					if(((PersonaDTO)personaVO.getBaseDTO()).getPrimerApellido()!=null && !((PersonaDTO)personaVO.getBaseDTO()).getPrimerApellido().isEmpty()){
						if(((PersonaDTO)personaVO.getBaseDTO()).getPrimerApellido().length()<3){
							/*Nombres completos con length <=3*/
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.primer.apellido.3caracteres"));
						}
						/*Caracteres extraños*/
						if(validaTexto(((PersonaDTO)personaVO.getBaseDTO()).getPrimerApellido())){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.primer.apellido.caracteres.especiales"));
						}

						if (((PersonaDTO) personaVO.getBaseDTO()).getPrimerApellido()
								.contains(CorporativoConstantes.PRIMER_APELLIDO_PREDEFINIDO)) {
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.primer.apellido.requerido"));
						}
					} else {
						personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.primer.apellido.requerido"));
					}
				}
				// Level 3 checks gender, marital status, birth date and second name and second
				// surname, both of which become required.
				if(nivelValidacion >= 3){
					// Gender must be F or M in either case; null is not checked here.
					if(((PersonaDTO)personaVO.getBaseDTO()).getGeneroPersona()!=null){
						if(!((PersonaDTO)personaVO.getBaseDTO()).getGeneroPersona().equalsIgnoreCase("F") &&
								!((PersonaDTO)personaVO.getBaseDTO()).getGeneroPersona().equalsIgnoreCase("M") ){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.genero.persona"));
						}
					}

					if(((PersonaDTO)personaVO.getBaseDTO()).getEstadoCivil()!=null){
						// Accepted codes are CAS, DIV, SOL, UDH, ND and VIU; anything else adds
						// one error.
						switch (((PersonaDTO)personaVO.getBaseDTO()).getEstadoCivil()) {
						case "CAS":
							break;
						case "DIV":
							break;
						case "SOL":
							break;
						case "UDH":
							break;
						case "ND":
							break;
						case "VIU":
							break;
						default:
							/*Mensaje estado civil no existente*/
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.estado.civil.incorrecto"));
							break;
						}
					}

					if( ((PersonaDTO)personaVO.getBaseDTO()).getFechaNacimiento() == null ){
						personaVO.addError(CorporativoMensajes.getInstancia().getString("error.fecha.nacimiento"));
					}
					else{
						// Compares truncated today with the parsed string form of the birth date,
						// so a birth date of today passes and any later day fails.
						if(ConverterUtil.getCurrentTruncDate().before(ConverterUtil.parseStringToDate(((PersonaDTO)personaVO.getBaseDTO()).getFechaNacimientoS()))){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("fecha.nacimiento.invalida"));	
						}
					}

					// A second surname or second name shorter than 3 characters, or with special
					// characters, is an error, and so is a null one.
					if(((PersonaDTO)personaVO.getBaseDTO()).getSegundoApellido()!=null){
						if(((PersonaDTO)personaVO.getBaseDTO()).getSegundoApellido().length()<3){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.segundo.apellido.3caracteres"));
						}
						if(validaTexto(((PersonaDTO)personaVO.getBaseDTO()).getSegundoApellido())){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.segundo.apellido.caracteres.especiales"));
						}
					}
					else{
						personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.segundo.apellido.requerido"));
					}
					if(((PersonaDTO)personaVO.getBaseDTO()).getSegundoNombre()!=null){
						if(((PersonaDTO)personaVO.getBaseDTO()).getSegundoNombre().length()<3){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.segundo.nombre.3caracteres"));
						}
						if(validaTexto(((PersonaDTO)personaVO.getBaseDTO()).getSegundoNombre())){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.segundo.nombre.caracteres.especiales"));
						}
					}
					else{
						personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.segundo.nombre.requerido"));
					}

				}		
				// Level 4 checks three phones. A DTO phone that is null, or empty while the
				// contact has one, is filled from the contact's matching number, then its length
				// is checked. Home and work must be 6 to 10 characters, mobile 9 to 10. Example:
				// mobile "099123" has 6 characters and fails the 9 minimum.
				if(nivelValidacion >= 4){
					/*Telefono domicilio*/
					if(personaVO.getDatoContactoPersonaLocalizacionDTO()==null && ((PersonaDTO)personaVO.getBaseDTO()).getTelefonoDomicilio()==null){
					// Missing only when both the contact object and the DTO phone are absent.
					personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.domicilio"));
					}
				else{
						// Copying from the contact means a later update of the person stores the
						// contact's principal number as the home phone.
						if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoDomicilio()==null
								|| (((PersonaDTO)personaVO.getBaseDTO()).getTelefonoDomicilio().isEmpty() 
								&& personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal()!=null)){
							((PersonaDTO)personaVO.getBaseDTO()).setTelefonoDomicilio(
									personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal());
					}

					// If the contact had no principal number, the phone is still null here and
					// reports as missing.
					if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoDomicilio()!=null){
						if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoDomicilio().length()<6){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.domicilio6.digitos"));
						}
						if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoDomicilio().length()>10){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.domicilio10.digitos"));
						}
					}else{
						personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.domicilio"));
					}
					}


					// Mobile follows the same fill-then-check pattern, using the contact's mobile
					// number.
					if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoCelular()==null && personaVO.getDatoContactoPersonaLocalizacionDTO()==null){
						personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.celular"));
					}
					else{
						// An existing non-empty mobile number is kept as it is and never replaced
						// by the contact's.
						if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoCelular()==null
								|| (((PersonaDTO)personaVO.getBaseDTO()).getTelefonoCelular().isEmpty() 
								&& personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoCelular()!=null)){
							((PersonaDTO)personaVO.getBaseDTO()).setTelefonoCelular(
									personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoCelular());
						}

						if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoCelular()!=null){
							if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoCelular().length()<9){
								personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.celular9.digitos"));
							}
							if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoCelular().length()>10){
								personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.celular10.digitos"));
							}
						}else{
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.celular"));
						}
					}


					/*Telefono trabajo*/
					if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoTrabajo()==null && personaVO.getDatoContactoPersonaLocalizacionDTO()==null){
					// Work phone also uses the fill-then-check pattern, taking the contact's work
					// number.
					personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.trabajo"));
					}
				else{
						if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoTrabajo()==null
								|| (((PersonaDTO)personaVO.getBaseDTO()).getTelefonoTrabajo().isEmpty() 
								&& personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoTrabajo()!=null)){
							((PersonaDTO)personaVO.getBaseDTO()).setTelefonoTrabajo(
									personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoTrabajo());
					}

					if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoTrabajo()!=null){
						if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoTrabajo().length()<6){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.trabajo6.digitos"));
						}
						if(((PersonaDTO)personaVO.getBaseDTO()).getTelefonoTrabajo().length()>10){
							personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.trabajo10.digitos"));
						}
					}else{
						personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.telefono.trabajo"));
					}
					}
				}		

			}
			else{
				// Raised when no catalog entry matches the origin code, so none of the level
				// checks run.
				personaVO.addError(CorporativoMensajes.getInstancia().getString("error.sistema.origen"));
			}


		// Messages stay on the VO; they are also logged here so both the create and the update
		// paths leave a trace.
		if(personaVO.getHayMensajesErrores()){
			for(String per : personaVO.getMensajesError()){
				CorporativoLogger.LOG.error(per);
			}
		}

		/**CHECKSTYLE:ON*/
		return personaVO;
	}



	/**
	 * True when the text has a period or a character other than a letter, a digit or a space. A
	 * null argument throws, so every caller null-checks first.
	 */
	public Boolean validaTexto(String string) {
		/**CHECKSTYLE:OFF*/
		Boolean resultado = Boolean.FALSE;
		// The period scan is separate from the pattern below, though both set the same flag.
		// Example: "Ana." is true, "José Luis" is false because \p{L} accepts accented letters and
		// \s accepts the space.
		for(int i = 0; i<string.length(); i++)
		{
			Character cha = string.charAt(i);
			if(cha.toString().equalsIgnoreCase("."))
			{
				resultado =  Boolean.TRUE;
			}
		}
		// Matches any character that is neither a Unicode letter, an ASCII digit nor whitespace,
		// so "-" or "@" makes the text invalid.
		Pattern p = Pattern.compile("[^\\p{L}0-9\\s]");
		Matcher m = p.matcher(string);
		if(m.find())
		{
			resultado = Boolean.TRUE;
		}
		/**CHECKSTYLE:ON*/
		return resultado;
	}

	/**
	 * True when any person is stored under this document number, whatever its type; it relies on
	 * findPersonaByDocumentoHQL returning null when none exists.
	 */
	public boolean validarExistePersona(String numeroDocumento) throws CorporativoException{

		PersonaDTO per = findPersonaByDocumentoHQL(numeroDocumento);

		boolean resultado = true;
		if(per==null){
			resultado = false;
		}

		return resultado;

	}
	/***
	 * Metodo para validar los datos de una persona con el del registro civil
	 * @throws ec.com.smx.corpv2.exception.CorporativoException 
	 */
	private PersonaVO validado(PersonaVO personaVO) throws ec.com.smx.corpv2.exception.CorporativoException{
		PersonaDTO persona;

		// Only a stored record whose validacion is "1" is compared, and the incoming DTO then gets
		// "1" so the update keeps the flag. Otherwise it gets "0". Name and gender comparisons
		// ignore case: stored "ana" matches "ANA".
		persona = findPersonaByDocumentoHQL(((PersonaDTO)personaVO.getBaseDTO()).getNumeroDocumento());

		/**CHECKSTYLE:OFF*/
		if(persona != null && "1".equalsIgnoreCase(persona.getValidacion())){
			((PersonaDTO)personaVO.getBaseDTO()).setValidacion("1");

			// Gender, first name and first surname are compared directly, each mismatch adding its
			// own message.
			if(!persona.getGeneroPersona().equalsIgnoreCase(((PersonaDTO)personaVO.getBaseDTO()).getGeneroPersona())){
				personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.registro.civil.genero"));
			}
			if(!persona.getPrimerNombre().equalsIgnoreCase(((PersonaDTO)personaVO.getBaseDTO()).getPrimerNombre())){
				personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.registro.civil.primer.nombre"));
			}
			if(!persona.getPrimerApellido().equalsIgnoreCase(((PersonaDTO)personaVO.getBaseDTO()).getPrimerApellido())){
				personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.registro.civil.primer.apellido"));
			}
			// Birth dates must match exactly through compareTo, time included, and a date on only
			// one side is also a mismatch.
			if(((PersonaDTO)personaVO.getBaseDTO()).getFechaNacimiento() != null){

				if(persona.getFechaNacimiento()==null || persona.getFechaNacimiento().compareTo(((PersonaDTO)personaVO.getBaseDTO()).getFechaNacimiento())!=0)
				{
					personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.registro.civil.fecha.nacimiento"));
				}

			}
			if(((PersonaDTO)personaVO.getBaseDTO()).getFechaNacimiento() == null && persona.getFechaNacimiento() != null){
				personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.registro.civil.fecha.nacimiento"));				
			}
			// Optional second name and second surname fail when only one side has a value or when
			// both have values that differ ignoring case.
			if(((PersonaDTO)personaVO.getBaseDTO()).getSegundoNombre()!=null){

				if(persona.getSegundoNombre()==null || !(persona.getSegundoNombre().equalsIgnoreCase(((PersonaDTO)personaVO.getBaseDTO()).getSegundoNombre()))){
					personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.registro.civil.segundo.nombre"));
				}
			}

			if(((PersonaDTO)personaVO.getBaseDTO()).getSegundoNombre()==null && persona.getSegundoNombre()!=null){

				personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.registro.civil.segundo.nombre"));

			}
			if(((PersonaDTO)personaVO.getBaseDTO()).getSegundoApellido()!=null){
				if(persona.getSegundoApellido()==null || !(persona.getSegundoApellido().equalsIgnoreCase(((PersonaDTO)personaVO.getBaseDTO()).getSegundoApellido()))){
					personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.registro.civil.segundo.apellido"));
				}
			}

			if(((PersonaDTO)personaVO.getBaseDTO()).getSegundoApellido()==null && persona.getSegundoApellido()!=null){
				personaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.registro.civil.segundo.apellido"));
			}
		}
		else{
			((PersonaDTO)personaVO.getBaseDTO()).setValidacion("0");
		}

		/**CHECKSTYLE:ON*/

		return personaVO;
	}


	/**
	 * Sends the person to an external update service as JSON, but only when the VO asks for the
	 * call and the person's esAfiliadoSupermaxi flag equals ESTADO_ACTIVO_BOOLEANO. The missing
	 * user id check throws to the caller, while any failure during the call or while reading its
	 * reply is only logged.
	 */
	private void llamarIntegracionSistarWs(PersonaVO personaVO) throws DAOException, ParseException, CorporativoException {
		if (CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO.equals(personaVO.getLlamarWebServiceSistar())) {
			// Birth date is sent as year-month-day, or as an empty string when it is missing.
			DateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
			if (CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO.equals(((PersonaDTO) personaVO.getBaseDTO()).getEsAfiliadoSupermaxi())) {
				JSONObject json = new JSONObject();
				json.put("tipoDocumento", ((PersonaDTO) personaVO.getBaseDTO()).getTipoDocumento());
				json.put("numeroDocumento", ((PersonaDTO) personaVO.getBaseDTO()).getNumeroDocumento());
				json.put("primerNombre", ((PersonaDTO) personaVO.getBaseDTO()).getPrimerNombre());
				json.put("segundoNombre", ((PersonaDTO) personaVO.getBaseDTO()).getSegundoNombre());
				json.put("primerApellido", ((PersonaDTO) personaVO.getBaseDTO()).getPrimerApellido());
				json.put("segundoApellido", ((PersonaDTO) personaVO.getBaseDTO()).getSegundoApellido());
				json.put("generoPersona", ((PersonaDTO) personaVO.getBaseDTO()).getGeneroPersona());
				json.put("fechaNacimiento", ((PersonaDTO) personaVO.getBaseDTO()).getFechaNacimiento() != null
						? formatDate.format(((PersonaDTO) personaVO.getBaseDTO()).getFechaNacimiento()).toString() : "");
				json.put("direccionDomicilio", ((PersonaDTO) personaVO.getBaseDTO()).getDireccionDomicilio());
				// The contact fields below need a contact. Without one on the VO, a user id is
				// required, then the DTO's embedded contact is used, or else a new empty contact
				// stamped with the user id. The chosen contact stays on the VO.
				if (personaVO.getDatoContactoPersonaLocalizacionDTO() == null) {
					if (StringUtils.isEmpty(((PersonaDTO)personaVO.getBaseDTO()).getUserId()) ) {
						throw new CorporativoException("Es necesario el codigo de usuario.");
					}
					if (((PersonaDTO) personaVO.getBaseDTO()).getDatoContactoPersonaLocalizacionDTO() != null) {
						personaVO.setDatoContactoPersonaLocalizacionDTO(
								((PersonaDTO) personaVO.getBaseDTO()).getDatoContactoPersonaLocalizacionDTO());
					} else {
						personaVO.setDatoContactoPersonaLocalizacionDTO(new DatoContactoPersonaLocalizacionDTO());
						personaVO.getDatoContactoPersonaLocalizacionDTO().setUserId(((PersonaDTO) personaVO.getBaseDTO()).getUserId());
					}
				}
				// Address, phone and email fields come from the contact, not from the person DTO.
				json.put("callePrincipalDireccionPrincipal", personaVO.getDatoContactoPersonaLocalizacionDTO().getCallePrincipalDireccionPrincipal());
				json.put("numeroDireccionPrincipal", personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroDireccionPrincipal());
				json.put("calleTransversalDireccionPrincipal",
						personaVO.getDatoContactoPersonaLocalizacionDTO().getCalleTransversalDireccionPrincipal());
				json.put("direccionTrabajo", personaVO.getDatoContactoPersonaLocalizacionDTO().getDireccionTrabajo());
				json.put("empresaTrabajo", personaVO.getDatoContactoPersonaLocalizacionDTO().getEmpresaTrabajo());
				json.put("codigoCiudad", personaVO.getDatoContactoPersonaLocalizacionDTO().getCodigoCiudadDireccionPrincipal());
				json.put("codigoParroquia", personaVO.getDatoContactoPersonaLocalizacionDTO().getCodigoParroquiaDireccionPrincipal());
				json.put("telefonoDomicilio", personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal());
				json.put("telefonoCelular", personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoCelular());
				json.put("telefonoTrabajo", personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoTrabajo());
				json.put("emailPersona", personaVO.getDatoContactoPersonaLocalizacionDTO().getEmailPrincipal());
				json.put("codigoActividad", ((PersonaDTO) personaVO.getBaseDTO()).getCodigoActividad());
				json.put("actividadPersona", ((PersonaDTO) personaVO.getBaseDTO()).getActividadPersona());
				json.put("estadoCivil", ((PersonaDTO) personaVO.getBaseDTO()).getEstadoCivil());
				json.put("codigoJDE", ((PersonaDTO) personaVO.getBaseDTO()).getCodigoJDE());
				json.put("esAfiliadoSupermaxi", ((PersonaDTO) personaVO.getBaseDTO()).getEsAfiliadoSupermaxi());

				// Spouse keys are sent only when a spouse code is set: real values when the spouse
				// is found, explicit JSON nulls when it is not, and no keys at all without a code.
				if (((PersonaDTO) personaVO.getBaseDTO()).getCodigoPersonaConyuge() != null) {
					PersonaDTO conyugue = new PersonaDTO();
					((PersonaID) conyugue.getId()).setCodigoPersona(((PersonaDTO) personaVO.getBaseDTO()).getCodigoPersonaConyuge());
					conyugue = (PersonaDTO) this.dataGestor.findUnique(conyugue);
					if (conyugue != null) {
						json.put("tipoDocumentoConyuge", conyugue.getTipoDocumento());
						json.put("numeroDocumentoConyuge", conyugue.getNumeroDocumento());
						json.put("primerNombreConyuge", conyugue.getPrimerNombre());
						json.put("segundoNombreConyuge", conyugue.getSegundoNombre());
						json.put("primerApellidoConyuge", conyugue.getPrimerApellido());
						json.put("segundoApellidoConyuge", conyugue.getSegundoApellido());
					} else {
						json.put("tipoDocumentoConyuge", null);
						json.put("numeroDocumentoConyuge", null);
						json.put("primerNombreConyuge", null);
						json.put("segundoNombreConyuge", null);
						json.put("primerApellidoConyuge", null);
						json.put("segundoApellidoConyuge", null);
					}
				}
				String result = null;
				try {
					// The reply must be JSON with a "respuesta" object holding "estado". An estado
					// of "3" is logged in full and raised inside this block.
					result = IntegracionSistarUtil.llamarWebServiceActualizarPersona(json.toString());
					JSONParser parser = new JSONParser();
					JSONObject jsonResult = (JSONObject) parser.parse(result);
					JSONObject structureResult = (JSONObject) jsonResult.get("respuesta");
					String tipoError = structureResult.get("estado").toString();
					if("3".equals(tipoError)){
						CorporativoLogger.LOG.error(result);
						throw new CorporativoException("Error en la integracion con el sistar:",structureResult.toString());
				}
					CorporativoLogger.LOG.info("Integracion con el sistar exitosa.",structureResult);
				} catch (Exception e) {
					// Every exception from the call, the parsing or the estado "3" check ends
					// here, is logged and is not rethrown, so registrarPersona goes on with the
					// local update.
					CorporativoLogger.LOG.error(e.getMessage(),e);
				}
			}
		}
	}

	/**
	 * Copies same-named readable and writable properties from orig into dest with PropertyUtils,
	 * which does no type conversion. The three reflection exceptions are wrapped into
	 * CorporativoException.
	 */
	private void copyProperties(Object dest, Object orig) throws CorporativoException {
		try {
			PropertyUtils.copyProperties(dest, orig);
		} catch (IllegalAccessException e) {
			throw new CorporativoException(e);
		} catch (InvocationTargetException e) {
			throw new CorporativoException(e);
		} catch (NoSuchMethodException e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Marks the person as not yet integrated when key data changed since the previous snapshot,
	 * and only when the previous DTO and the contact are both present.
	 */
	private void validarIntegracionSistar(PersonaVO personaVO) {
		Boolean integrar = Boolean.FALSE;

		if (personaVO.getBaseDTOAnterior() != null && personaVO.getDatoContactoPersonaLocalizacionDTO() != null) {
			// Each test fires only when the previous value is non-empty and differs from the new
			// one. Example: previous home phone "022222222" against a principal number "023333333"
			// sets integrar.
			if ( StringUtils.isNotEmpty(((PersonaDTO)personaVO.getBaseDTOAnterior()).getTelefonoDomicilio()) 
					&& !(((PersonaDTO) personaVO.getBaseDTOAnterior()).getTelefonoDomicilio()).equals(
							(personaVO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal()))) {
				integrar = Boolean.TRUE;
			}
			if ( StringUtils.isNotEmpty(((PersonaDTO)personaVO.getBaseDTOAnterior()).getDireccionDomicilio()) 
					&& !(((PersonaDTO) personaVO.getBaseDTOAnterior()).getDireccionDomicilio()).equals(
							(personaVO.getDatoContactoPersonaLocalizacionDTO().getDireccionPrincipal()))) {
				integrar = Boolean.TRUE;
			}
			if (StringUtils.isNotEmpty(((PersonaDTO) personaVO.getBaseDTOAnterior()).getNombreCompleto()) 
					&& !(((PersonaDTO) personaVO.getBaseDTOAnterior()).getNombreCompleto()).equals(((PersonaDTO) personaVO.getBaseDTO()).getNombreCompleto())) {
				integrar = Boolean.TRUE;
			}
			// An estaIntegradoSistar value that is already set is left alone; only an empty one
			// becomes ESTADO_INACTIVO_BOOLEANO.
			if(StringUtils.isEmpty(((PersonaDTO) personaVO.getBaseDTO()).getEstaIntegradoSistar()) && integrar){
				((PersonaDTO) personaVO.getBaseDTO()).setEstaIntegradoSistar(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
			}
		}
	}

	/**
	 * Loads the registry view for the person's document number and marks which of the five fields
	 * agree with the given person. It returns null when the view has no entry; a field the caller
	 * left null stays marked invalid.
	 */
	@Override
	public VistaDatosPersonaRegistroDTO findDatosValidadosPersonaRegistro(PersonaDTO persona)  throws CorporativoException {
		
		try{
			// Document number is required; the error is thrown as CorporativoException and passes
			// through the catch below unchanged.
			if( persona == null || persona.getNumeroDocumento()== null){
				throw new CorporativoException(CorporativoMensajes.getInstancia().getString("error.persona.numerodocumento.requerido"));					
			}
			
			VistaDatosPersonaRegistroDTO personaRegistroDTO = this.validacionPersonaGestor.findDatosPersonaRegistroByCedula(persona.getNumeroDocumento());
			
			if(personaRegistroDTO == null){		
				return null;
			}
			boolean nombreValido = false;
			boolean estadoCivilValido = false;
			boolean generoValido = false;
			boolean fechaNacimientoValido = false;
			boolean direccionDomicilioValido = false;			
			
			// Names are trimmed, upper-cased and stripped of special characters, then each is
			// searched as a whole word in the registry's full name padded with spaces. Example: "
			// JUAN " is not found in " GARCIA RUIZ JUANA MARIA ", so a partial word does not
			// count.
			if(persona.getPrimerApellido() != null && persona.getPrimerNombre() != null){
				SpecialCharactersUtil caracteresEspeciales = SpecialCharactersUtil.getInstance();
				
				String nombreCompletoREG = caracteresEspeciales.getStringWithoutSpecialCharacters(StringUtils.trimToEmpty(personaRegistroDTO.getNombreCompleto()).toUpperCase());
				String primerApellido = caracteresEspeciales.getStringWithoutSpecialCharacters(StringUtils.trimToEmpty(persona.getPrimerApellido()).toUpperCase());
				String segundoApellido =caracteresEspeciales.getStringWithoutSpecialCharacters(StringUtils.trimToEmpty(persona.getSegundoApellido()).toUpperCase());
				String primerNombre = caracteresEspeciales.getStringWithoutSpecialCharacters(StringUtils.trimToEmpty(persona.getPrimerNombre()).toUpperCase());
				String segundoNombre =caracteresEspeciales.getStringWithoutSpecialCharacters(StringUtils.trimToEmpty(persona.getSegundoNombre()).toUpperCase());
				
				//completar Nombre PRIMER APELLIDO + SEGUNDO APELLIDO + PRIMER NOMBRE + SEGUNDO NOMBRE
				nombreValido = (" " + nombreCompletoREG + " ").contains(" " + primerApellido + " ")
						&& (" " + nombreCompletoREG + " ").contains(" " + primerNombre + " ");
				
				// Second surname and second name count only when given; an empty one does not make
				// the name invalid.
				if(!StringUtils.isEmpty(segundoApellido)){				
					nombreValido = nombreValido && (" " + nombreCompletoREG + " ").contains(" " + segundoApellido + " ");
				}
	
				if(!StringUtils.isEmpty(segundoNombre)){			
					nombreValido = nombreValido && (" " + nombreCompletoREG + " ").contains(" " + segundoNombre + " ");
				}
			}
			
			// Matches when the registry's marital status contains the given code as a substring.
			if(persona.getEstadoCivil() != null ){
				estadoCivilValido = personaRegistroDTO.getEstadoCivil() != null && personaRegistroDTO.getEstadoCivil().contains(persona.getEstadoCivil());
			}
			
			// Only the first character of the registry gender is compared, case-sensitively: a
			// registry value starting with "M" matches "M" but not "m".
			if(persona.getGeneroPersona() != null){
				generoValido = personaRegistroDTO.getGeneroPersona().substring(0, 1).equals(persona.getGeneroPersona());
			}
			
			// Dates must be exactly equal through compareTo; a missing registry date is a
			// mismatch.
			if(persona.getFechaNacimiento() != null){
				fechaNacimientoValido = personaRegistroDTO.getFechaNacimiento() != null ? personaRegistroDTO.getFechaNacimiento().compareTo(persona.getFechaNacimiento()) == 0:false;
			}
			
			// Address must be an exact, case-sensitive string match.
			if(persona.getDireccionDomicilio() != null){
				direccionDomicilioValido = persona.getDireccionDomicilio().equals(personaRegistroDTO.getDireccionDomicilio());
			}
				
			personaRegistroDTO.setIsValidNombreCompleto(nombreValido);
			personaRegistroDTO.setIsValidEstadoCivil(estadoCivilValido);
			personaRegistroDTO.setIsValidGeneroPersona(generoValido);
			personaRegistroDTO.setIsValidFechaNacimiento(fechaNacimientoValido);
			personaRegistroDTO.setIsValidDireccionDomicilio(direccionDomicilioValido);	
			
			return personaRegistroDTO;
		}
	
		catch (CorporativoException ex) {
			throw ex;		
		}
		catch (Exception ex) {
			throw new CorporativoException(ex);			
		}
		
	}



	/**
	 * Looks up one person by upper-cased document number and a type picked from the enum ordinal:
	 * 0 for cedula, 1 for "RUC", 2 for passport. Any other ordinal leaves the type unset. It uses
	 * the factory's data service instead of the injected dataGestor.
	 */
	@Override
	public PersonaDTO findPersonaByDocumento(String numeroDocumento , DocumentType documentType)
			throws CorporativoException {
		
		PersonaDTO personaResult = null;
		
		PersonaVO personaVO = new PersonaVO();
		PersonaDTO personaFiltro = new PersonaDTO();
		
		personaVO.setBaseDTO(new PersonaDTO());
		
		personaFiltro.setNumeroDocumento(numeroDocumento.toUpperCase());
		
		if(documentType.getDoucumentTypeOrdinal() == 0){//CEDULA
			personaFiltro.setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
		}else if(documentType.getDoucumentTypeOrdinal() == 1){//RUC
			personaFiltro.setTipoDocumento("RUC");			
		}else if(documentType.getDoucumentTypeOrdinal() == 2){//PASAPORTE
			personaFiltro.setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE);			
		}
		
		personaVO.setBaseDTO(personaFiltro);
		
		// findUnique is given the VO wrapping the filter; the result is null when nothing matches.
		personaResult = (PersonaDTO)CorporativoFactory.getInstancia().getDataService().findUnique(personaVO);		
	
		return personaResult;
	}



	/**
	 * Delegates to PersonaDAO; the exclusion code is passed through unchanged.
	 */
	@Override
	public Collection<PersonaDTO> findPersonasFuncionarios( String tipoDocumento,
			String numeroDocumento,String codigoFuncionarioExcluir)
					throws CorporativoException {
		Collection<PersonaDTO> resultado = this.personaDAO.findPersonasFuncionarios(tipoDocumento, numeroDocumento, codigoFuncionarioExcluir);

		return resultado;
	}



	/**
	 * Does nothing unless the definition has personal documents. The definition is saved first so
	 * its company code and definition sequence can be copied onto the detail and onto every
	 * document before they are saved.
	 */
	@Override
	public void registrarDocumentoPersonal(
			DocumentoPersonalDetalleDTO documentoPersonalDetalleDTO)
					throws CorporativoException {
		if(documentoPersonalDetalleDTO.getDefinicionDocumentoDTO().getTieneDocumentoPersonalCol()){
			this.dataGestor.createOrUpdate(documentoPersonalDetalleDTO.getDefinicionDocumentoDTO());

			((DocumentoPersonalDetalleID)documentoPersonalDetalleDTO.getId()).setCodigoCompania(((DefinicionDocumentoPersonalID)documentoPersonalDetalleDTO.getDefinicionDocumentoDTO().getId()).getCodigoCompania());
			((DocumentoPersonalDetalleDTO)documentoPersonalDetalleDTO).setSecuencialDefinicionDoc(((DefinicionDocumentoPersonalID)documentoPersonalDetalleDTO.getDefinicionDocumentoDTO().getId()).getSecuencialDefinicionDoc());
			// The detail is saved only after it receives the definition's key parts.
			this.dataGestor.createOrUpdate(documentoPersonalDetalleDTO);

			for(DocumentoPersonalDTO docPersonal : documentoPersonalDetalleDTO.getDefinicionDocumentoDTO().getDocumentoPersonalCol()){
				((DocumentoPersonalID)docPersonal.getId()).setCodigoCompania(((DefinicionDocumentoPersonalID)documentoPersonalDetalleDTO.getDefinicionDocumentoDTO().getId()).getCodigoCompania());
				((DocumentoPersonalID)docPersonal.getId()).setSecuencialDefinicionDoc(((DefinicionDocumentoPersonalID)documentoPersonalDetalleDTO.getDefinicionDocumentoDTO().getId()).getSecuencialDefinicionDoc());

				this.dataGestor.createOrUpdate(docPersonal);
			}
		}
	}



	/**
	 * Creates when the bank account has no sequence yet and updates otherwise; the same
	 * create-or-update rule is used by the register methods below.
	 */
	@Override
	public void registrarCuentaBancaria(CuentaBancariaDTO cuentaBancariaDTO)
			throws CorporativoException {
		if(((CuentaBancariaID)cuentaBancariaDTO.getId()).getSecuencialCuentaBancaria() ==null){
			this.dataGestor.create(cuentaBancariaDTO);
		}else{

			this.dataGestor.update(cuentaBancariaDTO);
		}

	}



	/**
	 * Saves a disability and its details. A clone without child collections is saved first, then
	 * the details are created or updated one at a time.
	 */
	@Override
	public void registrarDiscapacidad(DiscapacidadDTO discapacidadDTO)
			throws CorporativoException {
		// The clone keeps the detail and document collections off the disability row, while the
		// original still holds the details for the loop below.
		DiscapacidadDTO discapacidadDTOClon = (DiscapacidadDTO) SerializationUtils.clone(discapacidadDTO);
		discapacidadDTOClon.setDetalleDiscapacidadCol(null);
		discapacidadDTOClon.setDocumentoPersonalDetalleCol(null);

		if(((DiscapacidadID)discapacidadDTOClon.getId()).getSecuencialDiscapacidad()==null){
			this.dataGestor.create(discapacidadDTOClon);
		}else{
			this.dataGestor.update(discapacidadDTOClon);
		}

		((DiscapacidadID)discapacidadDTO.getId()).setSecuencialDiscapacidad(((DiscapacidadID)discapacidadDTOClon.getId()).getSecuencialDiscapacidad());
		// The sequence the clone ends up with is copied onto the original above; new details take
		// that sequence, existing ones are updated as they are.
		for(DetalleDiscapacidadDTO detalleDiscapacidadDTO:discapacidadDTO.getDetalleDiscapacidadCol()){
			if(((DetalleDiscapacidadID)detalleDiscapacidadDTO.getId()).getSecuencialDetalle()==null){
				((DetalleDiscapacidadDTO)detalleDiscapacidadDTO).setSecuencialDiscapacidad(((DiscapacidadID)discapacidadDTOClon.getId()).getSecuencialDiscapacidad());
				this.dataGestor.create(detalleDiscapacidadDTO);
			}else{
				this.dataGestor.update(detalleDiscapacidadDTO);
			}
		}
	}



	/**
	 * Creates or updates the family relation, then saves each attached document detail through
	 * registrarDocumentoPersonal.
	 */
	@Override
	public void registrarDatoRelacionFamiliar(DatoRelacionFamiliarDTO datoRelacionFamiliarDTO)
			throws CorporativoException {
		if(((DatoRelacionFamiliarID)datoRelacionFamiliarDTO.getId()).getSecuencialDatoRelacionFamiliar() ==null){
			this.dataGestor.create(datoRelacionFamiliarDTO);
		}else{

			this.dataGestor.update(datoRelacionFamiliarDTO);
		}
		for(DocumentoPersonalDetalleDTO documentoPersonalDetalleDTO : datoRelacionFamiliarDTO.getDocumentoPersonalDetalleCol()
		){
			// Each detail is linked to this relation's sequence and to the related person's code,
			// so the relation must be saved first.
			documentoPersonalDetalleDTO.setSecuencialDatoRelacionFamiliar(((DatoRelacionFamiliarID)datoRelacionFamiliarDTO.getId()).getSecuencialDatoRelacionFamiliar());
			documentoPersonalDetalleDTO.setCodigoPersona(((PersonaID)datoRelacionFamiliarDTO.getRelacionPersonaDTO().getPersonaRelacionadaDTO().getId()).getCodigoPersona());

			this.registrarDocumentoPersonal(documentoPersonalDetalleDTO);
		}
	}



	/**
	 * Create when the emergency contact has no sequence, update otherwise.
	 */
	@Override
	public void registrarContactoEmergencia(DatoContactoEmergenciaDTO datoContactoEmergenciaDTO)
			throws CorporativoException {
		if(((DatoContactoEmergenciaID)datoContactoEmergenciaDTO.getId()).getSecuencialDatoContactoEmergencia()==null){
			this.dataGestor.create(datoContactoEmergenciaDTO);
		}else{
			this.dataGestor.update(datoContactoEmergenciaDTO);
		}
	}



	/**
	 * Create when the person relation has no sequence, update otherwise.
	 */
	@Override
	public void registrarRelacionPersona(RelacionPersonaDTO relacionPersonaDTO)
			throws CorporativoException {
		if(((RelacionPersonaID)relacionPersonaDTO.getId()).getSecuencialRelacionPersona()==null){
			this.dataGestor.create(relacionPersonaDTO);
		}else{
			this.dataGestor.update(relacionPersonaDTO);
		}

	}



	/**
	 * Create when the substitute collaborator has no sequence, update otherwise.
	 */
	@Override
	public void registrarDatoColaboradorSustituto(
			DatoColaboradorSustitutoDTO datoColaboradorSustitutoDTO)
					throws CorporativoException {
		if(((DatoColaboradorSustitutoID)datoColaboradorSustitutoDTO.getId()).getSecuencialColaboradorSustituto()==null){
			this.dataGestor.create(datoColaboradorSustitutoDTO);
		}else{
			this.dataGestor.update(datoColaboradorSustitutoDTO);
		}

	}

	/**
	 * True only when the text parses as a Java long. Null, blanks, signs-only text and values
	 * beyond the long range give false. Example: "0012" is true, "12a" false.
	 */
	public boolean esValorNumerico(String valor){
		/**CHECKSTYLE:OFF*/
		boolean resultado = false;
		try{
			Long.parseLong(valor);
			resultado = true;	
		}catch(NumberFormatException e ){			
		}

		return resultado;
		/**CHECKSTYLE:ON*/
	}

	/****
	 * Metodo para actualizar los datos relacionados a la persona
	 * @param personaVO
	 */
	public void actualizarDatosPersona(PersonaVO personaVO, PersonaVO personaVOClon){
		/*Actualizacion a datos de contacto*/		
		if(SearchDTO.isLoaded(((PersonaDTO)personaVOClon.getBaseDTO()).getListaDatosContactoRelacionados())){
			// Only the first element of each loaded collection is saved. A contact without a
			// sequence is created under the person's code; an existing one is updated, filling in
			// the person's user id when it has none.
			DatoContactoPersonaLocalizacionDTO localizacionDto = (DatoContactoPersonaLocalizacionDTO)CollectionUtils.get(
					((PersonaDTO)personaVOClon.getBaseDTO()).getListaDatosContactoRelacionados(), 0);
			if(((DatoContactoPersonaLocalizacionID)localizacionDto.getId()).getSecuencialContacto() == null){
				localizacionDto.setCodigoPersona(((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona());
				dataGestor.create(localizacionDto);
			}else{
				if(localizacionDto.getUserId() == null){
					localizacionDto.setUserId(((PersonaDTO)personaVO.getBaseDTO()).getUserId());
				}
				dataGestor.update(localizacionDto);
			}
		}


		/*Actualizacion datos de Discapacidades*/
		if(SearchDTO.isLoaded(((PersonaDTO)personaVOClon.getBaseDTO()).getDiscapacidadesCol())){
			// The clone keeps the details after the disability's own collection is cleared, so the
			// disability row is written without them.
			DiscapacidadDTO discapacidadDto = (DiscapacidadDTO)CollectionUtils.get(
					((PersonaDTO)personaVOClon.getBaseDTO()).getDiscapacidadesCol(), 0);
			DiscapacidadDTO discapacidadDtoClon = (DiscapacidadDTO) SerializationUtils.clone(discapacidadDto);
			discapacidadDto.setDetalleDiscapacidadCol(null);

			// A disability without a company code is skipped together with its details.
			if(discapacidadDto != null && (((DiscapacidadID)discapacidadDto.getId()).getCodigoCompania() != null)){

				if (discapacidadDto.getUserId() == null && ((PersonaDTO)personaVO.getBaseDTO()).getUserId() != null)	{
					discapacidadDto.setUserId(((PersonaDTO)personaVO.getBaseDTO()).getUserId());
				}

				// A new disability takes the person's code; the first detail then takes the
				// disability's sequence when it is new, or is updated when it already has one.
				if(((DiscapacidadID)discapacidadDto.getId()).getSecuencialDiscapacidad() == null){
					discapacidadDto.setCodigoPersona(((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona());
					dataGestor.create(discapacidadDto);
				}else{
					dataGestor.update(discapacidadDto);
				}

				if(CollectionUtils.isNotEmpty(discapacidadDtoClon.getDetalleDiscapacidadCol())){

					DetalleDiscapacidadDTO detalleDiscapacidadDto = (DetalleDiscapacidadDTO) CollectionUtils.get(discapacidadDtoClon.getDetalleDiscapacidadCol(),0);
					if(detalleDiscapacidadDto != null)
					{
						if(((DetalleDiscapacidadID)detalleDiscapacidadDto.getId()).getSecuencialDetalle() == null){
							((DetalleDiscapacidadDTO)detalleDiscapacidadDto).setSecuencialDiscapacidad(((DiscapacidadID)discapacidadDto.getId()).getSecuencialDiscapacidad());
							dataGestor.create(detalleDiscapacidadDto);
						}
						else{
							dataGestor.update(detalleDiscapacidadDto);
						}
					}


				}
			}
		}

		/* Actualizacion datos cuenta bancaria*/
		if(SearchDTO.isLoaded(((PersonaDTO)personaVOClon.getBaseDTO()).getCuentaBancariaCol())){
			// Only the first bank account is saved: it is created under the person's code when it
			// has no sequence, and updated otherwise.
			CuentaBancariaDTO cuentaBancariaDto = (CuentaBancariaDTO)CollectionUtils.get(
					((PersonaDTO)personaVOClon.getBaseDTO()).getCuentaBancariaCol(), 0);

			if(((CuentaBancariaID)cuentaBancariaDto.getId()).getSecuencialCuentaBancaria()==null){
				cuentaBancariaDto.setCodigoPersona(((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona());
				dataGestor.create(cuentaBancariaDto);
			}else{
				dataGestor.update(cuentaBancariaDto);
			}
		}



	}

	/**
	 * Delegates to PersonaDAO with the catalog type and state filter.
	 */
	@Override
	public Collection<CatalogoValorDTO> findTiposDocuPersona(
			Integer codigoCatalogotipo, String estado) {

		return this.personaDAO.findTiposDocuPersona(codigoCatalogotipo, estado);

	}

	/**
	 * Registers a spouse first, when one is given, so its code can be stored on the main person,
	 * whose marital status is then set to married. The main person is registered next, and its
	 * loose contacts are saved last.
	 */
	@Override
	public PersonaDTO crearActualizarPersonaContactosRelacionados(
			PersonaVO personaVO,Collection<DatoContactoPersonaLocalizacionDTO> contactosRelacionados,
			String userId) throws CorporativoException {

		PersonaVO personaVOTmp = personaVO;
		if(personaVOTmp.getPersonaConyuge() != null){

			// The spouse runs through the full registrarPersona flow, so its own validation or
			// create rules can throw before the main person is touched.
			PersonaVO personaConyugue = new PersonaVO(personaVOTmp.getPersonaConyuge());			
			registrarPersona(personaConyugue);
			((PersonaDTO)personaVOTmp.getBaseDTO()).setCodigoPersonaConyuge(
					((PersonaID)((PersonaDTO)personaConyugue.getBaseDTO()).getId()).getCodigoPersona());

			((PersonaDTO)personaVOTmp.getBaseDTO()).setEstadoCivil(CorporativoConstantes.ESTADO_CIVIL_CASADO);
		}

		personaVOTmp = registrarPersona(personaVOTmp);

		if(CollectionUtils.isNotEmpty(contactosRelacionados)){

			for (DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO : contactosRelacionados) {

				// Only contacts of the CODIGO_TIPO_CONTACTO_COMISARIATOS type that have neither
				// person nor location are assigned to the main person.
				if(CorporativoConstantes.CODIGO_TIPO_CONTACTO_COMISARIATOS.equals(datoContactoPersonaLocalizacionDTO.getCodigoTipoContacto())
						&& datoContactoPersonaLocalizacionDTO.getCodigoPersona() == null 
						&& datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion() == null
						){
					datoContactoPersonaLocalizacionDTO.setCodigoPersona(
							((PersonaID)((PersonaDTO)personaVOTmp.getBaseDTO()).getId()).getCodigoPersona());

				}
			}
			// Saved with no previous list and citizen-data validation off.
			datosContactoPersonalGestor.saveRelatedContacts(null, contactosRelacionados, userId, Boolean.FALSE);
		}

		return (PersonaDTO)personaVOTmp.getBaseDTO();

	}

	/**
	 * Loads the person by code, sets the birth date truncated to the day, replaces the first
	 * surname only when a non-empty one is given, and saves.
	 */
	@Override
	public void actualizarFechaNacimientoPersona(Long codigoPersona,
			Date nuevaFechaNacimiento, String primerApellido) throws CorporativoException {
		try{

			PersonaDTO personaBase = new PersonaDTO();
			((PersonaID) personaBase.getId()).setCodigoPersona(codigoPersona);

			personaBase = (PersonaDTO) this.dataGestor.findUnique(personaBase);
			// DateUtils.truncate with Calendar.DATE drops the time of day, so the stored date has
			// hours, minutes, seconds and milliseconds at zero.
			personaBase.setFechaNacimiento(DateUtils.truncate(nuevaFechaNacimiento,Calendar.DATE));
			if(primerApellido != null && !primerApellido.isEmpty()){
				personaBase.setPrimerApellido(primerApellido);
			}
			this.dataGestor.update(personaBase);
		}catch(Exception e){
			// Any failure, including a person not found, is logged and wrapped with the same
			// message.
			CorporativoLogger.LOG.error("Error al actualizar la fecha de nacimiento de una persona {}",e);
			throw new CorporativoException("Error al actualizar la fecha de nacimiento de una persona",e);
		}

	}

	/**
	 * Used by validarExistePersona and validado as the single lookup by document number.
	 */
	@Override
	public PersonaDTO findPersonaByDocumentoHQL(String numeroDocumento)
			throws CorporativoException {

		return this.personaDAO.findPersonaByDocumentoHQL(numeroDocumento);
	}



	/**
	 * @return the catalogosGestor
	 */
	public CatalogosGestor getCatalogosGestor() {
		return catalogosGestor;
	}



	/**
	 * @param catalogosGestor the catalogosGestor to set
	 */
	public void setCatalogosGestor(CatalogosGestor catalogosGestor) {
		this.catalogosGestor = catalogosGestor;
	}

	/**
	 * Infers the document type from the number. Only numeric values longer than 9 characters are
	 * tested as cedula and then as RUC; everything else, including null, falls back to passport.
	 */
	@Override
	public String validarTipoDocumento(String numeroDocumento) {
		
		ValidatorImpl validador = new ValidatorImpl();
		String tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE;
		
		// The numeric check runs first, so a null number never reaches length(). Example: "12345"
		// stays passport.
		if(esValorNumerico(numeroDocumento) && numeroDocumento.length()>9){
			
			if(validador.validateCedula(numeroDocumento)){
				tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_CEDULA;
			}else{
				// When the cedula check fails, the RUC company type decides. Private or public
				// gives the company RUC type, NATURAL gives that enum's string form, and any other
				// value keeps passport.
				TipoEmpresaEnum tipoEmpresa = validador.validateTipoRUC(numeroDocumento);
				
				if(tipoEmpresa.equals(TipoEmpresaEnum.PRIVADA) || tipoEmpresa.equals(TipoEmpresaEnum.PUBLICA)){					
					tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC;
				}else if(tipoEmpresa.equals(TipoEmpresaEnum.NATURAL)){
					tipoDocumento = TipoEmpresaEnum.NATURAL.toString();
				}				
			}
		}else{
			tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE;
		}
		
		return tipoDocumento;	
	}

}
