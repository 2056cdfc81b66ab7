package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.util.ContactosUtil;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DetalleDatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.dto.id.ClaseContactoID;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IDatosContactoPersonalGestor;
import ec.com.smx.corpv2.gestor.IDivisionesGeoPoliticasGestor;
import ec.com.smx.corpv2.gestor.IValidacionPersonaGestor;
import ec.com.smx.corpv2.persistencia.dao.DatosContactoPersonalDAO;
import ec.com.smx.corpv2.vo.ContactoPersonaLocalizacionRelacionadoVO;
import ec.com.smx.corpv2.vo.DatoContactoPersonaLocalizacionVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;
import ec.com.smx.framework.common.util.ColeccionesUtil;
import ec.com.smx.framework.common.util.transformer.CloneTrasformer;
import ec.com.smx.framework.common.validator.ValidatorImpl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Manages principal and related contact data of persons and locations. Within one transaction, a
 * thread carries a person and a location code from one call to the next.
 */
public class DatosContactoPersonalGestor implements IDatosContactoPersonalGestor, CorporativoLogger {

	/**
	 * Generic persistence used for the template-based finds, counts, creates and updates; the
	 * searches it runs are built entirely from the fields set on the DTO passed in.
	 */
	private DataGestor dataGestor;
	/**
	 * Custom queries that a template cannot express: the principal contact of an entity, contacts
	 * by document number, and relations or contacts by person or location code.
	 */
	private DatosContactoPersonalDAO contactoPersonalDAO;
	/**
	 * Used only by saveRelatedContacts, to validate the personal data of a contact person before
	 * that person is created.
	 */
	private IValidacionPersonaGestor validacionPersonaGestor;
	/**
	 * Supplies the country, province, canton, parish, city and sector lists that the edit helpers
	 * attach to a contact.
	 */
	private IDivisionesGeoPoliticasGestor divisionesGeopoliticasGestor;
	/**
	 * Set by crearActualizarDatoContacto, read and cleared by createRelatedContact. Each thread keeps
	 * its own values, and they are cleared when the transaction that set them ends.
	 */
	private final ThreadLocal<Long> codigoUsuario = new ThreadLocal<Long>();
	/**
	 * Location-code counterpart of codigoUsuario; it is set, cleared and registered for cleanup
	 * together with it, and createRelatedContact reads it only when the person fallback left the
	 * relation with no owner.
	 */
	private final ThreadLocal<Long> codigoLocalizacion = new ThreadLocal<Long>();
	/**
	 * Used by saveRelatedContacts to check the fields of a new contact person; when validaCampos
	 * reports error messages the person and its principal contact are not created.
	 */
	private PersonasGestor personasGestor;

	public void setValidacionPersonaGestor(IValidacionPersonaGestor validacionPersonaGestor) {
		this.validacionPersonaGestor = validacionPersonaGestor;
	}

	public void setDataGestor(final DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public void setContactoPersonalDAO(DatosContactoPersonalDAO contactoPersonalDAO) {
		this.contactoPersonalDAO = contactoPersonalDAO;
	}

	public void setDivisionesGeopoliticasGestor(IDivisionesGeoPoliticasGestor divisionesGeopoliticasGestor) {
		this.divisionesGeopoliticasGestor = divisionesGeopoliticasGestor;
	}

	@Override
	public DatoContactoPersonaLocalizacionDTO findContactoPrincipal(final Integer codigoCompania, final Long codigo,
			final ContactEntityType contactEntityType) throws CorporativoException {
		// Delegates to the DAO; the entity type tells it whether codigo is a person code or a
		// location code.
		return contactoPersonalDAO.findContactoPrincipal(codigoCompania, codigo, contactEntityType);
	}

	/**
	 * Takes the principal contact carried by a location and upserts it as owned by that location;
	 * when the location carries no contact nothing is written. A contact without a sequence is
	 * treated as new and gets the principal type, a start time of now, no end date and the
	 * location's company. On either path the person code ends up null, so the row belongs only to
	 * the location and crearActualizarDatoContacto stores a null person code for this thread.
	 */
	@Override
	public void registrarContactoPrincipal(final LocalizacionVO localizacionVO) throws CorporativoException {
		DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = ((LocalizacionDTO) localizacionVO
				.getBaseDTO()).getContactoPrincipalDTO();
		final LocalizacionDTO localizacionDTO = (LocalizacionDTO) localizacionVO.getBaseDTO();
		if (datoContactoPersonaLocalizacionDTO != null) {
			datoContactoPersonaLocalizacionDTO.setUserId(localizacionDTO.getUserId());
			datoContactoPersonaLocalizacionDTO.setCodigoLocalizacion(localizacionDTO.getId().getCodigoLocalizacion());
			// Only a new contact gets these defaults; for a contact that already has a sequence
			// the caller's type, dates and company are kept as supplied.
			if (datoContactoPersonaLocalizacionDTO.getId().getSecuencialContacto() == null) {
				datoContactoPersonaLocalizacionDTO.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
				datoContactoPersonaLocalizacionDTO.setFechaInicio(new Timestamp(System.currentTimeMillis()));
				datoContactoPersonaLocalizacionDTO.setFechaFin(null);
				datoContactoPersonaLocalizacionDTO.setCodigoPersona(null);
				datoContactoPersonaLocalizacionDTO.setCodigoLocalizacion(((LocalizacionDTO) localizacionVO
						.getBaseDTO()).getId().getCodigoLocalizacion());
				datoContactoPersonaLocalizacionDTO.getId().setCodigoCompania(
						((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().getCodigoCompania());
			}
			// The location code was copied from the location's id just above, so this fails only
			// when that id itself has no location code; it throws before anything is written.
			if (datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion() == null) {
				throw new CorporativoException("No se permite que el codigo de la localizacion sea nula");
			}
			if (datoContactoPersonaLocalizacionDTO.getCodigoPersona() != null) {
				datoContactoPersonaLocalizacionDTO.setCodigoPersona(null);
			}
			// The upsert matches on the person and location codes set here, so the null person
			// code makes it look only at this location's active contacts of the same type.
			crearActualizarDatoContacto(datoContactoPersonaLocalizacionDTO);
		}
	}

	/**
	 * Upserts one contact by example and then its detail rows. The template carries person,
	 * location, company, type (principal when none is given) and active state. When active rows
	 * match, they are sorted on id.secuencialContacto, the first one is kept and every other one
	 * is set inactive with the caller's userId; the incoming DTO then takes the kept row's
	 * sequence, company and registration user and date and is written over it. For example three
	 * active matches for one person and type leave one row updated with the new data and two rows
	 * inactive. With no match the DTO is created active.
	 */
	private void crearActualizarDatoContacto(
			final DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		DatoContactoPersonaLocalizacionDTO datoContactoExistente = new DatoContactoPersonaLocalizacionDTO();
		datoContactoExistente.setCodigoPersona(datoContactoPersonaLocalizacionDTO.getCodigoPersona());
		// The person and location codes are also kept for this thread until the transaction ends.
		// createRelatedContact reads them as the fallback owner of an import-type relation that has
		// neither code, so any call made in between in the same transaction that reaches here
		// changes which owner that relation gets.
		this.setCodigoUsuario(datoContactoPersonaLocalizacionDTO.getCodigoPersona());
		datoContactoExistente.setCodigoLocalizacion(datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion());
		this.setCodigoLocalizacion(datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion());
		// Outside a synchronized transaction no cleanup is registered, so the codes stay on the
		// thread until the next write here or until createRelatedContact clears them.
		if (TransactionSynchronizationManager.isSynchronizationActive()) {
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
				@Override
				public void afterCompletion(int status) {
					setCodigoUsuario(null);
					setCodigoLocalizacion(null);
				}
			});
		}
		datoContactoExistente.getId().setCodigoCompania(datoContactoPersonaLocalizacionDTO.getId().getCodigoCompania());
		datoContactoExistente
				.setCodigoTipoContacto(datoContactoPersonaLocalizacionDTO.getCodigoTipoContacto() != null ? datoContactoPersonaLocalizacionDTO
						.getCodigoTipoContacto() : CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
		// Only active rows take part in the match, so inactive rows of the same owner and type are
		// neither reused nor touched.
		datoContactoExistente.setEstado(CorporativoConstantes.ESTADO_ACTIVO);

		LOG.info("Se busca si el contacto de tipo {} para la persona {} y la empresa {} existen.", new Object[] {
				datoContactoExistente.getCodigoTipoContacto(), datoContactoExistente.getCodigoPersona(),
				datoContactoExistente.getId().getCodigoCompania() });

		Collection<DatoContactoPersonaLocalizacionDTO> datosContactoExistentes = this.dataGestor
				.findObjects(datoContactoExistente);
		if (CollectionUtils.isNotEmpty(datosContactoExistentes)) {
			LOG.info("Se actualizara el contacto de tipo {} para la persona {} y la empresa {}",
					new Object[] { datoContactoPersonaLocalizacionDTO.getCodigoTipoContacto(),
							datoContactoPersonaLocalizacionDTO.getCodigoPersona(),
							datoContactoPersonaLocalizacionDTO.getId().getCodigoCompania() });
			// Sorting makes the choice of the kept row depend on the sequence numbers rather than
			// on the order the gestor returned them.
			datosContactoExistentes = ColeccionesUtil.sort(datosContactoExistentes, 2,
					new String[] { "id.secuencialContacto" });
			Iterator<DatoContactoPersonaLocalizacionDTO> datosContactoExistentesIterator = datosContactoExistentes
					.iterator();
			// The collection is known to be non-empty here, so next() always yields the row that
			// stays active; the loop below handles only the extra ones.
			datoContactoExistente = datosContactoExistentesIterator.next();
			while (datosContactoExistentesIterator.hasNext()) {
				DatoContactoPersonaLocalizacionDTO datoContacto = datosContactoExistentesIterator.next();
				datoContacto.setUserId(datoContactoPersonaLocalizacionDTO.getUserId());
				datoContacto.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
				dataGestor.update(datoContacto);
			}
			// Copying the kept row's key makes the update target that row; copying the
			// registration user and date keeps those audit values instead of whatever the caller
			// left in the DTO.
			datoContactoPersonaLocalizacionDTO.getId().setSecuencialContacto(
					datoContactoExistente.getId().getSecuencialContacto());
			datoContactoPersonaLocalizacionDTO.getId().setCodigoCompania(
					datoContactoExistente.getId().getCodigoCompania());
			datoContactoPersonaLocalizacionDTO.setUsuarioRegistro(datoContactoExistente.getUsuarioRegistro());
			datoContactoPersonaLocalizacionDTO.setFechaRegistro(datoContactoExistente.getFechaRegistro());
			dataGestor.update(datoContactoPersonaLocalizacionDTO);
		} else {
			LOG.info("Se creara el contacto de tipo {} para la persona {} y la empresa {}",
					new Object[] { datoContactoPersonaLocalizacionDTO.getCodigoTipoContacto(),
							datoContactoPersonaLocalizacionDTO.getCodigoPersona(),
							datoContactoPersonaLocalizacionDTO.getId().getCodigoCompania() });
			// A new contact is always created active, whatever state the caller set.
			datoContactoPersonaLocalizacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			dataGestor.create(datoContactoPersonaLocalizacionDTO);
		}

		// Details are handled only when the list passes SearchDTO.isLoaded and is non-empty;
		// otherwise the existing detail rows are left as they are.
		if (SearchDTO.isLoaded(datoContactoPersonaLocalizacionDTO.getDetalleDatoContactoPersonaLocalizacionLst())) {
			if (CollectionUtils.isNotEmpty(datoContactoPersonaLocalizacionDTO
					.getDetalleDatoContactoPersonaLocalizacionLst())) {
				for (DetalleDatoContactoPersonaLocalizacionDTO detalleDatoContactoPersonaLocalizacion : datoContactoPersonaLocalizacionDTO
						.getDetalleDatoContactoPersonaLocalizacionLst()) {
					// Missing keys and user of each detail are filled from the parent, whose id
					// now holds the sequence of the row just created or updated; values already
					// set on a detail are kept.
					if (detalleDatoContactoPersonaLocalizacion.getId().getCodigoCompania() == null) {
						detalleDatoContactoPersonaLocalizacion.getId().setCodigoCompania(
								datoContactoPersonaLocalizacionDTO.getId().getCodigoCompania());
					}
					if (detalleDatoContactoPersonaLocalizacion.getId().getSecuencialContacto() == null) {
						detalleDatoContactoPersonaLocalizacion.getId().setSecuencialContacto(
								datoContactoPersonaLocalizacionDTO.getId().getSecuencialContacto());
					}
					if (detalleDatoContactoPersonaLocalizacion.getUserId() == null) {
						detalleDatoContactoPersonaLocalizacion.setUserId(datoContactoPersonaLocalizacionDTO
								.getUserId());
					}
					crearActualizarDetalleDatocontactoPersonal(detalleDatoContactoPersonaLocalizacion);
				}
			}
		}
	}

	/**
	 * Upserts one detail row, matched by company, contact sequence, detail sequence, tipoDetalle
	 * and tipoDetalleTIC. No match creates it as active; one match gives it the existing detail
	 * sequence, an active state when none is set, and a dynamic update; more than one match, or a
	 * missing tipoDetalle or tipoDetalleTIC, throws. CorporativoException must be unchecked, since
	 * crearActualizarDatoContacto calls this without declaring it, so a failure here leaves that
	 * method after the parent row was already written.
	 */
	private void crearActualizarDetalleDatocontactoPersonal(
			DetalleDatoContactoPersonaLocalizacionDTO detalleDatoContactoPersonaLocalizacion)
			throws CorporativoException {
		if (!StringUtils.isEmpty(detalleDatoContactoPersonaLocalizacion.getTipoDetalle())
				&& detalleDatoContactoPersonaLocalizacion.getTipoDetalleTIC() != null) {
			LOG.info("Buscando los detalles del contacto :"
					+ detalleDatoContactoPersonaLocalizacion.getId().getSecuencialContacto());
			DetalleDatoContactoPersonaLocalizacionDTO detalleExistente = new DetalleDatoContactoPersonaLocalizacionDTO();
			detalleExistente.getId().setCodigoCompania(detalleDatoContactoPersonaLocalizacion.getId().getCodigoCompania());
			detalleExistente.getId().setSecuencialContacto(
					detalleDatoContactoPersonaLocalizacion.getId().getSecuencialContacto());
			detalleExistente.getId().setSecuencialDetalleContacto(
					detalleDatoContactoPersonaLocalizacion.getId().getSecuencialDetalleContacto());
			detalleExistente.setTipoDetalle(detalleDatoContactoPersonaLocalizacion.getTipoDetalle());
			detalleExistente.setTipoDetalleTIC(detalleDatoContactoPersonaLocalizacion.getTipoDetalleTIC());

			Collection<DetalleDatoContactoPersonaLocalizacionDTO> detallesExistente = dataGestor
					.findObjects(detalleExistente);

			if (detallesExistente.size() == 0) {
				detalleDatoContactoPersonaLocalizacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
				dataGestor.create(detalleDatoContactoPersonaLocalizacion);
			} else if (detallesExistente.size() == 1) {
				detalleDatoContactoPersonaLocalizacion.getId().setSecuencialDetalleContacto(
						detallesExistente.iterator().next().getId().getSecuencialDetalleContacto());
				if (detalleDatoContactoPersonaLocalizacion.getEstado() == null) {
					detalleDatoContactoPersonaLocalizacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
				}
				dataGestor.dynamicUpdate(detalleDatoContactoPersonaLocalizacion);
			} else if (detallesExistente.size() > 1) {
				throw new CorporativoException("Existe mÃ¡s de un detalle del contacto "
						+ detalleDatoContactoPersonaLocalizacion.getId().getSecuencialContacto() + "de un mismo tipo");
			}
		} else {
			throw new CorporativoException("Es necesario el tipo del detalle ");
		}
	}

	/**
	 * Builds the search template for the active relation rows of one company owned by one person
	 * or location, or returns null when no entity code is given. The empty nested DTOs mark the
	 * related contact, its type, person, principal and work cities with their parent and root
	 * divisions, and its sectors as part of the result. Rows are ordered by contact type code and
	 * then by the contact person's full name.
	 */
	private ContactoPersonaLocalizacionRelacionadoDTO armarPlantillaContactoRelacionado(final Integer codigoCompania,
			final Long codigoEntidad, final ContactEntityType tipoEntidad, String[] tiposContactos) {

		if (codigoEntidad != null) {
			ContactoPersonaLocalizacionRelacionadoDTO personaLocalizacionRelacionadoTemplateDTO = new ContactoPersonaLocalizacionRelacionadoDTO();
			personaLocalizacionRelacionadoTemplateDTO.getId().setCodigoCompania(codigoCompania);
			personaLocalizacionRelacionadoTemplateDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			personaLocalizacionRelacionadoTemplateDTO
					.setDatoContactoPersonaLocalizacionDTO(new DatoContactoPersonaLocalizacionDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO().setTipoContactoDTO(
					new TipoContactoDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO().setPersonaDTO(
					new PersonaDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
					.setContactosRelacionados(new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>());

			// A single empty relation DTO in the contact's relation list marks that list as part
			// of the search too.
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
					.getContactosRelacionados().add(new ContactoPersonaLocalizacionRelacionadoDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
					.setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
					.getCiudadDireccionPrincipalDTO().setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
					.getCiudadDireccionPrincipalDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
					.setCiudadDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
					.getCiudadDireccionTrabajoDTO().setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
					.getCiudadDireccionTrabajoDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
					.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
			personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
					.setSectorTrabajoPersonaDTO(new DivisionGeoPoliticaDTO());

			personaLocalizacionRelacionadoTemplateDTO.setOrderByField(OrderBy.orderAsc(new String[] {
					"datoContactoPersonaLocalizacionDTO.codigoTipoContacto",
					"datoContactoPersonaLocalizacionDTO.personaDTO.nombreCompleto" }));

			// Without contact types, or with an empty array, no type filter is added and every
			// type is returned; otherwise only contacts whose type is in the array match.
			if (!ArrayUtils.isEmpty(tiposContactos)) {
				personaLocalizacionRelacionadoTemplateDTO.getDatoContactoPersonaLocalizacionDTO()
						.addCriteriaSearchParameter("codigoTipoContacto", ComparatorTypeEnum.IN_COMPARATOR,
								tiposContactos);
			}

			// An entity type other than PERSON or LOCATION sets no owner code, so the template
			// then filters only on company and state.
			if (tipoEntidad.equals(ContactEntityType.PERSON)) {
				personaLocalizacionRelacionadoTemplateDTO.setCodigoPersona(codigoEntidad);
			} else if (tipoEntidad.equals(ContactEntityType.LOCATION)) {
				personaLocalizacionRelacionadoTemplateDTO.setCodigoLocalizacion(codigoEntidad);
			}
			return personaLocalizacionRelacionadoTemplateDTO;
		}
		return null;
	}

	/**
	 * Slim form of the template above: only company, active state and owner code, with no joins or
	 * ordering, used to read sequence numbers of an entity's relations; null when no entity code
	 * is given.
	 */
	private ContactoPersonaLocalizacionRelacionadoDTO armarPlantillaContactoRelacionadoPintar(Integer codigoCompania,
			Long codigoEntidad, ContactEntityType tipoEntidad) {
		if (codigoEntidad != null) {
			ContactoPersonaLocalizacionRelacionadoDTO personaLocalizacionRelacionadoTemplateDTO = new ContactoPersonaLocalizacionRelacionadoDTO();
			personaLocalizacionRelacionadoTemplateDTO.getId().setCodigoCompania(codigoCompania);
			personaLocalizacionRelacionadoTemplateDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			if (tipoEntidad.equals(ContactEntityType.PERSON)) {
				personaLocalizacionRelacionadoTemplateDTO.setCodigoPersona(codigoEntidad);
			} else if (tipoEntidad.equals(ContactEntityType.LOCATION)) {
				personaLocalizacionRelacionadoTemplateDTO.setCodigoLocalizacion(codigoEntidad);
			}
			return personaLocalizacionRelacionadoTemplateDTO;
		}
		return null;

	}

	/**
	 * Upserts the principal contact of the person in the VO; when the VO carries no contact
	 * nothing is written. The owner is forced to that person, the type defaults to principal when
	 * empty, a contact without a sequence gets a start time of now and active state, and any
	 * location code is dropped. Through crearActualizarDatoContacto this person's code also
	 * becomes the thread's fallback owner for import-type relations.
	 */
	@Override
	public void registrarDatoContactoPersonal(PersonaVO personaVO) throws CorporativoException {
		DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = personaVO
				.getDatoContactoPersonaLocalizacionDTO();
		final PersonaDTO personaDTO = (PersonaDTO) personaVO.getBaseDTO();
		if (datoContactoPersonaLocalizacionDTO != null) {
			datoContactoPersonaLocalizacionDTO.setUserId(personaDTO.getUserId());
			datoContactoPersonaLocalizacionDTO.setCodigoPersona(personaDTO.getId().getCodigoPersona());
			if (StringUtils.isEmpty(datoContactoPersonaLocalizacionDTO.getCodigoTipoContacto())) {
				datoContactoPersonaLocalizacionDTO.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
			}
			if (datoContactoPersonaLocalizacionDTO.getId().getSecuencialContacto() == null) {
				datoContactoPersonaLocalizacionDTO.setFechaInicio(new Timestamp(System.currentTimeMillis()));
				datoContactoPersonaLocalizacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			}
			if (datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion() != null) {
				datoContactoPersonaLocalizacionDTO.setCodigoLocalizacion(null);
			}
			// Fails only when the person itself has no code; the check comes after the defaults
			// above but before any write.
			if (datoContactoPersonaLocalizacionDTO.getCodigoPersona() == null) {
				throw new CorporativoException(
						"El codigo de persona no puede ser nulo para crear el contacto principal de la persona");
			}
			crearActualizarDatoContacto(datoContactoPersonaLocalizacionDTO);
		}
	}

	/**
	 * Loads one contact by its full key with its provinces, cities with their root divisions,
	 * sectors and person, then prepares it for editing. The person is joined with an inner join,
	 * so a contact without a person is not found; a missing contact comes back as a new default
	 * contact rather than null.
	 */
	@Override
	public DatoContactoPersonaLocalizacionDTO findRelatedContactForEdit(
			DatoContactoPersonaLocalizacionID datoContactoPersonaLocalizacionID) throws CorporativoException {
		DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = new DatoContactoPersonaLocalizacionDTO();

		datoContactoPersonaLocalizacionDTO.setProvinciaDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.setProvinciaDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());

		datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().setDivisionGeoPoliticaRaizDTO(
				new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.getCiudadDireccionTrabajoDTO().setDivisionGeoPoliticaRaizDTO(
				new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.setSectorTrabajoPersonaDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.setPersonaDTO(new PersonaDTO());
		datoContactoPersonaLocalizacionDTO.getPersonaDTO().setJoinType(RelationField.JoinType.INNER);
		datoContactoPersonaLocalizacionDTO.setId(datoContactoPersonaLocalizacionID);
		// A fresh CriteriaSearch is set on the template before the search runs.
		datoContactoPersonaLocalizacionDTO.setCriteriaSearch(new CriteriaSearch());

		datoContactoPersonaLocalizacionDTO = (DatoContactoPersonaLocalizacionDTO) this.dataGestor
				.findUnique(datoContactoPersonaLocalizacionDTO);

		return editarInformacionContactoPersonal(datoContactoPersonaLocalizacionDTO);
	}

	/**
	 * Picks the edit path for a stored contact and the default path when the lookup found nothing.
	 */
	private DatoContactoPersonaLocalizacionDTO editarInformacionContactoPersonal(
			DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		if (datoContactoPersonaLocalizacionDTO != null) {
			return edicionValoresDatosContactoPersona(datoContactoPersonaLocalizacionDTO);
		} else {
			return inicializarValoresDatosContactoPersona(datoContactoPersonaLocalizacionDTO);
		}
	}

	/**
	 * Fills the option lists of a stored contact. The same country collection is set for the
	 * principal and work addresses; cities are listed by the root code of each address city and
	 * sectors by the address city code. A missing city or sector DTO is replaced by an empty one
	 * and its list is left unset.
	 */
	private DatoContactoPersonaLocalizacionDTO edicionValoresDatosContactoPersona(
			final DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		if (datoContactoPersonaLocalizacionDTO != null) {
			Collection<DivisionGeoPoliticaDTO> paises = this.divisionesGeopoliticasGestor.findPaises();
			datoContactoPersonaLocalizacionDTO.setLstItemPaisPrincipal(paises);
			if (datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO() == null) {
				datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
			} else {
				Collection<DivisionGeoPoliticaDTO> ciudades = this.divisionesGeopoliticasGestor
						.findCiudadesPorPais(datoContactoPersonaLocalizacionDTO
								.getCiudadDireccionPrincipalDTO().getCodigoDivGeoPolRoot());
				datoContactoPersonaLocalizacionDTO.setLstItemCiudadPrincipal(ciudades);
			}
			if (datoContactoPersonaLocalizacionDTO.getSectorPrincipalPersonaDTO() == null) {
				datoContactoPersonaLocalizacionDTO.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
			} else {
				Collection<DivisionGeoPoliticaDTO> sectores = this.divisionesGeopoliticasGestor
						.findSectoresPorCiudad(datoContactoPersonaLocalizacionDTO
								.getCodigoCiudadDireccionPrincipal());
				datoContactoPersonaLocalizacionDTO.setLstItemSectorPrincipal(sectores);
			}
			datoContactoPersonaLocalizacionDTO.setLstItemPaisTrabajo(paises);
			if (datoContactoPersonaLocalizacionDTO .getCiudadDireccionTrabajoDTO() == null) {
				datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
			} else {
				Collection<DivisionGeoPoliticaDTO> ciudades = this.divisionesGeopoliticasGestor
						.findCiudadesPorPais(datoContactoPersonaLocalizacionDTO
								.getCiudadDireccionTrabajoDTO().getCodigoDivGeoPolRoot());
				datoContactoPersonaLocalizacionDTO.setLstItemCiudadTrabajo(ciudades);
			}
			if (datoContactoPersonaLocalizacionDTO .getSectorTrabajoPersonaDTO() == null) {
				datoContactoPersonaLocalizacionDTO.setSectorTrabajoPersonaDTO(new DivisionGeoPoliticaDTO());
			} else {
				Collection<DivisionGeoPoliticaDTO> sectores = this.divisionesGeopoliticasGestor
						.findSectoresPorCiudad(datoContactoPersonaLocalizacionDTO
								.getCodigoCiudadDireccionTrabajo());
				datoContactoPersonaLocalizacionDTO.setLstItemSectorTrabajo(sectores);
			}
		}
		return datoContactoPersonaLocalizacionDTO;
	}

	/**
	 * Returns a default contact when given null: company code 1, system CORPV2, active, principal
	 * type and the country lists. A non-null contact is returned with only its missing city and
	 * sector DTOs replaced by empty ones and no lists loaded.
	 */
	private DatoContactoPersonaLocalizacionDTO inicializarValoresDatosContactoPersona(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionTmp = datoContactoPersonaLocalizacionDTO;
		if (datoContactoPersonaLocalizacionTmp == null) {
			datoContactoPersonaLocalizacionTmp = new DatoContactoPersonaLocalizacionDTO();
			datoContactoPersonaLocalizacionTmp.getId().setCodigoCompania(1);
			datoContactoPersonaLocalizacionTmp.setCodigoSistema(SystemProvenance.CORPV2.name());
			datoContactoPersonaLocalizacionTmp.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			datoContactoPersonaLocalizacionTmp.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);

			Collection<DivisionGeoPoliticaDTO> paises = this.divisionesGeopoliticasGestor.findPaises();
			datoContactoPersonaLocalizacionTmp.setLstItemPaisPrincipal(paises);
			datoContactoPersonaLocalizacionTmp.setLstItemPaisTrabajo(paises);
		}

		if (datoContactoPersonaLocalizacionTmp.getCiudadDireccionPrincipalDTO() == null) {
			datoContactoPersonaLocalizacionTmp.setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		}
		if (datoContactoPersonaLocalizacionTmp.getCiudadDireccionTrabajoDTO() == null) {
			datoContactoPersonaLocalizacionTmp.setCiudadDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
		}
		if (datoContactoPersonaLocalizacionTmp.getSectorPrincipalPersonaDTO() == null) {
			datoContactoPersonaLocalizacionTmp.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
		}
		if (datoContactoPersonaLocalizacionTmp.getSectorTrabajoPersonaDTO() == null) {
			datoContactoPersonaLocalizacionTmp.setSectorTrabajoPersonaDTO(new DivisionGeoPoliticaDTO());
		}
		return datoContactoPersonaLocalizacionTmp;
	}

	/**
	 * Short form with no company, no type filter and the two-query lookup.
	 */
	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> findRelatedContacts(final Long codigoEntidad,
			final ContactEntityType contactEntityType, final String codigoSistema) throws CorporativoException {
		return findRelatedContacts(null, codigoEntidad, contactEntityType, codigoSistema, null);
	}

	/**
	 * Returns the active relation rows, not the contacts, of one person or location for a company,
	 * each joined with its contact filtered by system and with that contact's type. The contact
	 * person is joined with a left join, so relations whose contact has no contact person are
	 * still returned. An entity type other than PERSON or LOCATION sets no owner code.
	 */
	@Override
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> obtenerDatosPrincipalesContactosRelacionados(
			Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoContacto, String codigoSistema)
			throws CorporativoException {

		ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoTemplate = new ContactoPersonaLocalizacionRelacionadoDTO();
		contactoPersonaLocalizacionRelacionadoTemplate.setDatoContactoPersonaLocalizacionDTO(new DatoContactoPersonaLocalizacionDTO());
		contactoPersonaLocalizacionRelacionadoTemplate.getDatoContactoPersonaLocalizacionDTO().setJoinType(RelationField.JoinType.INNER);
		contactoPersonaLocalizacionRelacionadoTemplate.getDatoContactoPersonaLocalizacionDTO().setCodigoSistema(codigoSistema);
		if (ContactEntityType.LOCATION.equals(tipoContacto)) {
			contactoPersonaLocalizacionRelacionadoTemplate.setCodigoLocalizacion(codigoEntidad);
		} else if (ContactEntityType.PERSON.equals(tipoContacto)) {
			contactoPersonaLocalizacionRelacionadoTemplate.setCodigoPersona(codigoEntidad);
		}
		contactoPersonaLocalizacionRelacionadoTemplate.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		contactoPersonaLocalizacionRelacionadoTemplate.getId().setCodigoCompania(codigoCompania);

		contactoPersonaLocalizacionRelacionadoTemplate.getDatoContactoPersonaLocalizacionDTO().setContactosRelacionados(new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>());
		ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoDTO = new ContactoPersonaLocalizacionRelacionadoDTO();
		contactoPersonaLocalizacionRelacionadoTemplate.getDatoContactoPersonaLocalizacionDTO().getContactosRelacionados().add(contactoPersonaLocalizacionRelacionadoDTO);
		contactoPersonaLocalizacionRelacionadoTemplate.getDatoContactoPersonaLocalizacionDTO().setTipoContactoDTO(new TipoContactoDTO());
		contactoPersonaLocalizacionRelacionadoTemplate.getDatoContactoPersonaLocalizacionDTO().setPersonaContactoDTO(new PersonaDTO());
		contactoPersonaLocalizacionRelacionadoTemplate.getDatoContactoPersonaLocalizacionDTO().getPersonaContactoDTO().setJoinType(RelationField.JoinType.LEFT);
		Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionados = this.dataGestor.findObjects(contactoPersonaLocalizacionRelacionadoTemplate);
		return contactosRelacionados;
	}

	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> findRelatedContacts(Integer codigoCompania,
			Long codigoEntidad, ContactEntityType contactEntityType, String codigoSistema, String codigoTipoContacto)
			throws CorporativoException {
		Boolean cargarUnicamenteDatoContacto = Boolean.FALSE;
		return this.findRelatedContacts(codigoCompania, codigoEntidad, contactEntityType, codigoSistema,
				codigoTipoContacto, cargarUnicamenteDatoContacto);
	}

	/**
	 * Finds the active contacts related to one person or location, or returns null when no entity
	 * code is given. In the normal mode it first reads the sequences of the entity's active
	 * relation rows and returns null when there are none, then searches active contacts with those
	 * sequences. With cargarUnicamenteDatoContacto it runs one search instead, keeping the owner
	 * code on the joined relation template. For example person 42 with active relations to
	 * contacts 10 and 12 yields those two contacts, narrowed by system and type when given, with
	 * cities, sectors, person and type.
	 */
	public Collection<DatoContactoPersonaLocalizacionDTO> findRelatedContacts(Integer codigoCompania,
			Long codigoEntidad, ContactEntityType contactEntityType, String codigoSistema, String codigoTipoContacto,
			final Boolean cargarUnicamenteDatoContacto) throws CorporativoException {
		Collection<DatoContactoPersonaLocalizacionDTO> lstContactos = null;

		if (codigoEntidad != null) {
			Collection<Long> secuencialesContacto = null;
			ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoDTO = new ContactoPersonaLocalizacionRelacionadoDTO();
			contactoPersonaLocalizacionRelacionadoDTO.getId().setCodigoCompania(codigoCompania);

			if (contactEntityType.equals(ContactEntityType.PERSON)) {
				contactoPersonaLocalizacionRelacionadoDTO.setCodigoPersona(codigoEntidad);
			} else if (contactEntityType.equals(ContactEntityType.LOCATION)) {
				contactoPersonaLocalizacionRelacionadoDTO.setCodigoLocalizacion(codigoEntidad);
			}

			contactoPersonaLocalizacionRelacionadoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);

			if (!cargarUnicamenteDatoContacto) {
				// Read without a distinct flag, so a sequence can appear more than once; that does
				// not change the IN search below.
				secuencialesContacto = this.dataGestor.findFieldValue(
						contactoPersonaLocalizacionRelacionadoDTO, "secuencialContacto",
						Boolean.FALSE);
			}

			if (CollectionUtils.isNotEmpty(secuencialesContacto) || cargarUnicamenteDatoContacto) {
				DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = new DatoContactoPersonaLocalizacionDTO();
				datoContactoPersonaLocalizacionDTO.getId().setCodigoCompania(codigoCompania);
				// The owner codes are cleared so the joined relation template filters only on
				// active state; the owner is already applied through the sequence list.
				if (!cargarUnicamenteDatoContacto) {
					contactoPersonaLocalizacionRelacionadoDTO.setCodigoPersona(null);
					contactoPersonaLocalizacionRelacionadoDTO.setCodigoLocalizacion(null);
					datoContactoPersonaLocalizacionDTO.addCriteriaSearchParameter("id.secuencialContacto",
							ComparatorTypeEnum.IN_COMPARATOR, new Collection[] { secuencialesContacto });
				}

				datoContactoPersonaLocalizacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
				datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().setDivisionGeoPoliticaPadreDTO(
						new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().setDivisionGeoPoliticaRaizDTO(
						new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.getCiudadDireccionTrabajoDTO().setDivisionGeoPoliticaPadreDTO(
						new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.getCiudadDireccionTrabajoDTO().setDivisionGeoPoliticaRaizDTO(
						new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.setSectorTrabajoPersonaDTO(new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.setPersonaDTO(new PersonaDTO());
				// CORP and CORPV2 both mean no system filter, so contacts of every system are
				// returned; any other system code must match exactly, and null also leaves the
				// filter off.
				if (codigoSistema != null
						&& (codigoSistema.equals(SystemProvenance.CORP.name()) || codigoSistema
								.equals(SystemProvenance.CORPV2.name()))) {
					datoContactoPersonaLocalizacionDTO.setCodigoSistema(null);
				} else {
					datoContactoPersonaLocalizacionDTO.setCodigoSistema(codigoSistema);
				}
				datoContactoPersonaLocalizacionDTO.setCodigoTipoContacto(codigoTipoContacto);
				datoContactoPersonaLocalizacionDTO.setTipoContactoDTO(new TipoContactoDTO());

				contactoPersonaLocalizacionRelacionadoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
				datoContactoPersonaLocalizacionDTO
						.setContactosRelacionados(new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>(1));
				datoContactoPersonaLocalizacionDTO.getContactosRelacionados().add(
						contactoPersonaLocalizacionRelacionadoDTO);
				// Failures of the final search are rewrapped with a message; failures of the
				// sequence query above propagate as they are.
				try {
					lstContactos = this.dataGestor.findObjects(datoContactoPersonaLocalizacionDTO);
				} catch (Exception e) {
					throw new CorporativoException(
							"Ocurrio un error al obtener los contactos relacionados", e);
				}
			}
		}
		return lstContactos;
	}

	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> findDataRelatedContacts(Integer codigoCompania,
			Long codigoEntidad, ContactEntityType contactEntityType, String codigoSistema, String codigoTipoContacto)
			throws CorporativoException {
		// Single-query mode: contacts are filtered through the joined relation template that still
		// carries the owner code.
		final Boolean cargarUnicamenteDatoContacto = Boolean.TRUE;
		return this.findRelatedContacts(codigoCompania, codigoEntidad, contactEntityType, codigoSistema,
				codigoTipoContacto, cargarUnicamenteDatoContacto);
	}

	@Override
	public Collection<TipoContactoDTO> findContactTypes(final ClaseContactoID claseContactoID)
			throws CorporativoException {
		// Wraps the single class of the id into the array form.
		return this.findContactTypes(claseContactoID.getCodigoCompania(), new Integer[] { claseContactoID
				.getCodigoClaseContacto() });
	}

	/**
	 * Returns the active contact types of a company other than the principal type, sorted by name;
	 * a null class array leaves out the class filter so types of every class are returned.
	 */
	@Override
	public Collection<TipoContactoDTO> findContactTypes(final Integer codigoCompania, final Integer[] codigosClaseContacto)
			throws CorporativoException {
		final TipoContactoDTO tipoContactoDTO = new TipoContactoDTO();
		tipoContactoDTO.getId().setCodigoCompania(codigoCompania);
		tipoContactoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		tipoContactoDTO.addCriteriaSearchParameter("id.codigoTipoContacto",
				ComparatorTypeEnum.NOT_EQUAL_COMPARATOR,
				new String[] { CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL });
		if (codigosClaseContacto != null) {
			tipoContactoDTO.addCriteriaSearchParameter("codigoClaseContacto", ComparatorTypeEnum.IN_COMPARATOR,
					codigosClaseContacto);
		}
		tipoContactoDTO.setOrderByField(OrderBy.orderAsc(new String[] { "nombreTipoContacto" }));

		final Collection<TipoContactoDTO> lstTipoContactoDTOs = this.dataGestor.findObjects(tipoContactoDTO);

		return lstTipoContactoDTOs;
	}

	/**
	 * Attaches a single relation row to the contact, copying the contact's current company,
	 * sequence, person and location codes into it. When the contact names a contact person and has
	 * a person DTO, the contact itself is then repointed to that person and its location cleared.
	 * The order matters: the relation keeps the original owner. For example a contact of location
	 * 300 with contact person 55 gets a relation owned by location 300 and becomes a contact of
	 * person 55. The list set here replaces any relations the contact had.
	 */
	public void buildRelatedContact(
			final DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		final ContactoPersonaLocalizacionRelacionadoDTO contactoRelacionado = new ContactoPersonaLocalizacionRelacionadoDTO();

		// For a new contact this sequence is still null; createRelatedContact sets it on the
		// relation after the contact is created.
		contactoRelacionado.setSecuencialContacto(datoContactoPersonaLocalizacionDTO.getId()
				.getSecuencialContacto());
		contactoRelacionado.getId().setCodigoCompania(
				datoContactoPersonaLocalizacionDTO.getId().getCodigoCompania());

		contactoRelacionado.setCodigoPersona(datoContactoPersonaLocalizacionDTO.getCodigoPersona());
		contactoRelacionado.setCodigoLocalizacion(datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion());

		// validacion para registrar contacto existente
		if(datoContactoPersonaLocalizacionDTO.getCodigoPersonaContacto() != null && datoContactoPersonaLocalizacionDTO.getPersonaDTO() != null){
			datoContactoPersonaLocalizacionDTO.setCodigoPersona(datoContactoPersonaLocalizacionDTO.getCodigoPersonaContacto());
			datoContactoPersonaLocalizacionDTO.setCodigoLocalizacion(null);
		}

		datoContactoPersonaLocalizacionDTO
				.setContactosRelacionados(new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>(1));
		datoContactoPersonaLocalizacionDTO.getContactosRelacionados().add(contactoRelacionado);
	}

	/**
	 * Updates a contact and brings its relation rows in line. A missing userId is taken from the
	 * VO's audit user. An inactive contact deactivates every relation row with its company and
	 * sequence; otherwise each relation in the contact's list is looked up by owner, company and
	 * sequence, created when absent or given the stored key and dynamically updated. Any failure
	 * is rewrapped with one message.
	 */
	@Override
	public void updateRelatedContact(final DatoContactoPersonaLocalizacionVO datoContactoPersonaLocalizacionVO)
			throws CorporativoException {
		try {
			DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = (DatoContactoPersonaLocalizacionDTO) datoContactoPersonaLocalizacionVO
					.getBaseDTO();
			if (datoContactoPersonaLocalizacionDTO.getUserId() == null) {
				datoContactoPersonaLocalizacionDTO.setUserId(datoContactoPersonaLocalizacionVO.getIdUserAudit());
			}
    		this.dataGestor.update(datoContactoPersonaLocalizacionDTO);
    		ContactoPersonaLocalizacionRelacionadoDTO contacto = new ContactoPersonaLocalizacionRelacionadoDTO();
    		contacto.setSecuencialContacto(datoContactoPersonaLocalizacionDTO.getId().getSecuencialContacto());
    		contacto.getId().setCodigoCompania(datoContactoPersonaLocalizacionDTO.getId().getCodigoCompania());
    		// A relation owner must be a person or a location, not both; this check is made on the
    		// contact row itself.
    		if(datoContactoPersonaLocalizacionDTO.getCodigoPersona() != null && datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion() != null){
    			throw new CorporativoException("El contacto relacionado no es valido, el codigo de persona y el codigo de localizacion no pueden ser no nulos a la vez");
    		}
    		if (CorporativoConstantes.ESTADO_INACTIVO.equals(datoContactoPersonaLocalizacionDTO.getEstado())) {
    			// The template holds only company and sequence at this point, so every relation of
    			// the contact is deactivated whatever its owner.
    			final Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionadosExistentes = dataGestor.findObjects(contacto);
    			for (ContactoPersonaLocalizacionRelacionadoDTO contactoRelacionadoInactivar : contactosRelacionadosExistentes) {
    				contactoRelacionadoInactivar.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
    				contactoRelacionadoInactivar.setUserId(datoContactoPersonaLocalizacionDTO.getUserId());
    				this.dataGestor.dynamicUpdate(contactoRelacionadoInactivar);
    			}
    		} else {
    			// The same template object is reused for each relation, so its owner fields are
    			// overwritten on every pass before the search.
    			for (ContactoPersonaLocalizacionRelacionadoDTO contactoRelacionado : datoContactoPersonaLocalizacionDTO.getContactosRelacionados()) {
    				contacto.setCodigoLocalizacion(contactoRelacionado.getCodigoLocalizacion());
    				contacto.setCodigoPersona(contactoRelacionado.getCodigoPersona());
    				contacto.getId().setCodigoCompania(datoContactoPersonaLocalizacionDTO.getId().getCodigoCompania());
    				contacto.setSecuencialContacto(datoContactoPersonaLocalizacionDTO.getId().getSecuencialContacto());
    				final Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionadosExistentes = dataGestor.findObjects(contacto);
					contactoRelacionado.setUserId(datoContactoPersonaLocalizacionDTO.getUserId());
					if (contactoRelacionado.getEstado() == null) {
						contactoRelacionado.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					}
					if (CollectionUtils.isEmpty(contactosRelacionadosExistentes)) {
						this.dataGestor.create(contactoRelacionado);
					} else {
						ContactoPersonaLocalizacionRelacionadoDTO contactoRelacionadoExistente = contactosRelacionadosExistentes.iterator().next();
						// Taking the stored key makes the dynamic update hit the matched row
						// instead of creating a second relation for the same owner.
						contactoRelacionado.setId(contactoRelacionadoExistente.getId());
						contactoRelacionado.setUserId(datoContactoPersonaLocalizacionDTO.getUserId());
						this.dataGestor.dynamicUpdate(contactoRelacionado);
					}
				}
			}
		} catch (Exception e) {
			throw new CorporativoException("Ocurrio un error al guardar el contacto relacionado", e);
		}
	}

	/**
	 * Creates a contact as active with a start time of now, then creates each of its relation rows
	 * with the new contact's sequence. Except for the import type, the contact must have exactly
	 * one of a person or a location code. An import-type relation with no owner takes the thread's
	 * person code, and when that is null the thread's location code. For example after a principal
	 * write for person 42, such a relation is created for person 42; after one for location 300 it
	 * is created for location 300.
	 */
	@Override
	public void createRelatedContact(final DatoContactoPersonaLocalizacionVO datoContactoPersonaLocalizacionVO)
			throws CorporativoException {
		try {
			DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = (DatoContactoPersonaLocalizacionDTO) datoContactoPersonaLocalizacionVO.getBaseDTO();
			if (datoContactoPersonaLocalizacionDTO.getUserId() == null) {
				datoContactoPersonaLocalizacionDTO.setUserId(datoContactoPersonaLocalizacionVO.getIdUserAudit());
			}
			// The type code is compared without a null check, so the contact must carry a type.
			if(!(datoContactoPersonaLocalizacionDTO.getCodigoTipoContacto().equals(CorporativoConstantes.TIPO_CONTACTO_IMPORTACION))){
				if(datoContactoPersonaLocalizacionDTO.getCodigoPersona() == null && datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion() == null){
					throw new CorporativoException("El contacto relacionado no es valido, el codigo de persona y el codigo de localizacion no pueden ser nulos a la vez");
				}
				if(datoContactoPersonaLocalizacionDTO.getCodigoPersona() != null && datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion() != null){
					throw new CorporativoException("El contacto relacionado no es valido, el codigo de persona y el codigo de localizacion no pueden ser no nulos a la vez");
				}
			}
			datoContactoPersonaLocalizacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			datoContactoPersonaLocalizacionDTO.setFechaInicio(new Timestamp(System.currentTimeMillis()));
			this.dataGestor.create(datoContactoPersonaLocalizacionDTO);
			
			
			for (ContactoPersonaLocalizacionRelacionadoDTO contactoRelacionado : datoContactoPersonaLocalizacionDTO.getContactosRelacionados()) {
				// The sequence is read after the contact create, so this uses whatever that create
				// left in the contact's id.
				contactoRelacionado.setSecuencialContacto(datoContactoPersonaLocalizacionDTO.getId().getSecuencialContacto());
				contactoRelacionado.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
				contactoRelacionado.setUserId(datoContactoPersonaLocalizacionDTO.getUserId());
				if(datoContactoPersonaLocalizacionDTO.getCodigoTipoContacto().equals(CorporativoConstantes.TIPO_CONTACTO_IMPORTACION)){
					if(contactoRelacionado.getCodigoPersona() == null && contactoRelacionado.getCodigoLocalizacion() == null){
						contactoRelacionado.setCodigoPersona(getCodigoUsuario());
					}
				}
				
				if(datoContactoPersonaLocalizacionDTO.getCodigoTipoContacto().equals(CorporativoConstantes.TIPO_CONTACTO_IMPORTACION)){
					// Reached with both codes null only when the person fallback above was null
					// too, so the location fallback applies only in that case.
					if(contactoRelacionado.getCodigoLocalizacion() == null && contactoRelacionado.getCodigoPersona()==null){
						contactoRelacionado.setCodigoLocalizacion(getCodigoLocalizacion());
					}
				}
				
				this.dataGestor.create(contactoRelacionado);
				// The related DTOs are dropped from the relation after it is written, so only the
				// owner codes remain on it.
				contactoRelacionado.setPersonaDTO(null);
				contactoRelacionado.setLocalizacionDTO(null);
				// The fallback codes are cleared after the first relation, so any later relation
				// in the same list, or any later call before the next principal write, gets no
				// fallback owner.
				this.setCodigoUsuario(null);
				this.setCodigoLocalizacion(null);
			}
		} catch (Exception e) {
			throw new CorporativoException("Ocurrio un error al guardar el contacto relacionado", e);
		}
	}

	/**
	 * Saves a batch of related contacts of one person or location. The first pass collects new
	 * items (no sequence, with a person DTO) and decides the owner type. When there are new items,
	 * the owner's existing relations are read so a new item can reuse the sequence of a stored
	 * contact with the same contact person and type. The main loop may create the contact person
	 * and that person's principal contact, then sends each item to create or update. Any failure
	 * is rewrapped with one message.
	 */
	@Override
	public void saveRelatedContacts(final Collection<DatoContactoPersonaLocalizacionDTO> listRelatedContactsAnterior,
			final Collection<DatoContactoPersonaLocalizacionDTO> listRelatedContacts, final String userId,
			final Boolean validarDatosCiudadano) throws CorporativoException {
		try {
			// These owner type codes are passed to findContRelPorCodPerOCodLoc; "EMP" is used when
			// the batch has a location code, "PER" otherwise.
			String tipoEntidad = "PER";
			Long codLoc = null;
			boolean nivelValidacion = false;

			// Capturo nuevos
			Collection<DatoContactoPersonaLocalizacionDTO> contactosNuevos = new ArrayList<DatoContactoPersonaLocalizacionDTO>();

			for (DatoContactoPersonaLocalizacionDTO unContacto : listRelatedContacts) {
				if (unContacto.getId().getSecuencialContacto() == null
						&& unContacto.getPersonaDTO() != null) {
					contactosNuevos.add(unContacto);
				}
				// Any item with a location code makes the owner a location, and the last such item
				// wins; for example items with location codes null and 300 give "EMP" with 300.
				if (unContacto.getCodigoLocalizacion() != null) {
					tipoEntidad = "EMP";
					codLoc = unContacto.getCodigoLocalizacion();
				}
			}

			// Voy a buscar si esos tienen relacionados
			Collection<DatoContactoPersonaLocalizacionDTO> contactosDelUsuario = new ArrayList<DatoContactoPersonaLocalizacionDTO>();
			if (CollectionUtils.isNotEmpty(contactosNuevos)) {
				Collection<ContactoPersonaLocalizacionRelacionadoDTO> contUsu = new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>();
				if (tipoEntidad.equals("PER")) {
					// For a person owner, the owner code is taken from the first new item only.
					DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = (DatoContactoPersonaLocalizacionDTO) CollectionUtils.get(contactosNuevos, 0);
					contUsu = findContRelPorCodPerOCodLoc(datoContactoPersonaLocalizacionDTO.getCodigoPersona(), null, tipoEntidad);
				}
				if (tipoEntidad.equals("EMP")) {
					contUsu = findContRelPorCodPerOCodLoc(codLoc, null, tipoEntidad);
				}
				if(contUsu != null){
					for (ContactoPersonaLocalizacionRelacionadoDTO unaRel : contUsu) {
						contactosDelUsuario.add((DatoContactoPersonaLocalizacionDTO) unaRel.getDatoContactoPersonaLocalizacionDTO());
					}
				}
			}

			if (CollectionUtils.isNotEmpty(listRelatedContacts)) {
				for (DatoContactoPersonaLocalizacionDTO contactoRelacionado : listRelatedContacts) {
					PersonaVO personaVO = new PersonaVO();
					personaVO.setBaseDTO(contactoRelacionado.getPersonaDTO());
					// Items without a userId, or marked with ITEM_DATA_REGISTERED_CONTACTS, are
					// skipped entirely: nothing is validated, created or updated for them.
					if (contactoRelacionado.getUserId() != null
							&& !contactoRelacionado.hasDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS)) {
						if (contactoRelacionado.getEstado() == null) {
							contactoRelacionado.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						}
						// Without an explicit contact person the item's own person code is used,
						// which is what buscarContacto and buildRelatedContact then work with.
						if (contactoRelacionado.getCodigoPersonaContacto() == null) {
							contactoRelacionado.setCodigoPersonaContacto(contactoRelacionado.getCodigoPersona());
						}

						// Only an active item whose person DTO has a document number can lead to
						// creating a contact person; that person's document number and type must
						// then both be present or the batch fails.
						if ((contactoRelacionado.getTienePersonaDTO())
								&&
								contactoRelacionado.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)
								&& StringUtils.isNotEmpty(contactoRelacionado.getPersonaDTO().getNumeroDocumento())) {
							// The citizen-data flag reaches the VO only when it is explicitly
							// false; true or null leaves the VO's own setting.
							if (BooleanUtils.isFalse(validarDatosCiudadano)) {
							personaVO.setValidarDatosCiudadano(validarDatosCiudadano);
							}
							personaVO.setBaseDTO(contactoRelacionado.getPersonaContactoDTO());
							if (StringUtils.isEmpty(contactoRelacionado.getPersonaContactoDTO().getNumeroDocumento())
									|| StringUtils.isEmpty(contactoRelacionado.getPersonaContactoDTO()
											.getTipoDocumento())) {
								throw new CorporativoException(
										"El numero de documento y tipo de documento es necesario para crear los datos de contacto ");
							}
							
							
							PersonaDTO personaValidacionBase = new PersonaDTO();
							personaValidacionBase.setNumeroDocumento(contactoRelacionado.getPersonaContactoDTO().getNumeroDocumento());
							personaValidacionBase.setTipoDocumento(contactoRelacionado.getPersonaContactoDTO().getTipoDocumento());
							Boolean applyDistinct = Boolean.FALSE;
							Collection<Long> codigosPersona = dataGestor.findFieldValue(personaValidacionBase, "id.codigoPersona", applyDistinct);
							// No stored person with this document type and number, so the contact
							// person is created, unless validaCampos reports errors. An existing
							// person is not created again and the item keeps its current contact
							// person code.
							if (CollectionUtils.isEmpty(codigosPersona)) {
							personaVO.setPuedeCrearPersona(true);
							((PersonaDTO) personaVO.getBaseDTO()).setNivelValidacion("9");
							
							if (!personasGestor.validaCampos(personaVO).getHayMensajesErrores()) {
							validacionPersonaGestor.validarDatosPersonales(personaVO);
							((PersonaDTO) personaVO.getBaseDTO()).setValidacion("0");
							this.dataGestor.create(personaVO);
							// A serialized deep copy, so setting principal type, owner and
							// sequence on it leaves the related item untouched; the DTO must be
							// Serializable for this.
							DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionPrincipal = SerializationUtils.clone(contactoRelacionado);
							contactoPersonaLocalizacionPrincipal.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
							// The new person's code is read back from the VO's base DTO after the
							// create above.
							contactoPersonaLocalizacionPrincipal.setCodigoPersona(((PersonaDTO)personaVO.getBaseDTO()).getId().getCodigoPersona());
							contactoPersonaLocalizacionPrincipal.setCodigoLocalizacion(null);
							contactoPersonaLocalizacionPrincipal.getId().setSecuencialContacto(null);
							personaVO.setDatoContactoPersonaLocalizacionDTO(contactoPersonaLocalizacionPrincipal);
							// Besides creating or updating the new person's principal contact,
							// this makes that person the thread's fallback owner for import-type
							// relations created later in this batch.
							registrarDatoContactoPersonal(personaVO);
							contactoRelacionado.setCodigoPersonaContacto(contactoPersonaLocalizacionPrincipal.getCodigoPersona());
							nivelValidacion = true;
							}
							} else {
							nivelValidacion = true;
							}
							
						}

						// When the owner already has a stored contact with the same contact person
						// and type, the item takes its sequence and goes down the update path
						// below instead of creating a duplicate.
						if (contactoRelacionado.getPersonaDTO() != null
								&& contactosDelUsuario != null && !contactosDelUsuario.isEmpty() 
								&& contactoRelacionado.getPersonaDTO().getId().getCodigoPersona() != null)  {
							DatoContactoPersonaLocalizacionDTO contactoEncontrado = buscarContacto(contactosDelUsuario, new Long[] { contactoRelacionado.getCodigoPersonaContacto() }, new String[] { contactoRelacionado.getCodigoTipoContacto() });
							if (contactoEncontrado != null) {
								contactoRelacionado.getId().setSecuencialContacto(contactoEncontrado.getId().getSecuencialContacto());
							}
						}
						
						// ni persona ni localizacion en importaciones
						if (contactoRelacionado.getPersonaDTO() == null && contactoRelacionado.getCodigoTipoContacto().equals("IMP")) {
							contactoRelacionado.setCodigoPersona(null);
						}
						
						// Must run before the checks below: it copies the original owner into the
						// relation and may repoint the contact to its contact person, which is the
						// owner those checks see.
						this.buildRelatedContact(contactoRelacionado);
						// The batch userId overwrites any user on the item; a missing state
						// becomes active, so the state read below is never null.
						this.preRegistrarDatosContacto(contactoRelacionado, userId);
						
						
						if (contactoRelacionado.getId().getSecuencialContacto() == null) {
							if (!(contactoRelacionado.getCodigoTipoContacto().equals(CorporativoConstantes.TIPO_CONTACTO_IMPORTACION))) {
								if (contactoRelacionado.getCodigoLocalizacion() == null
										&& contactoRelacionado.getCodigoPersona() == null) {
									throw new CorporativoException(
											"El codigo de localizacion y el codigo de la persona no pueden ser nulos a la misma vez para crear un contacto relacionado");
								} else {
									nivelValidacion = true;
									this.createRelatedContact(new DatoContactoPersonaLocalizacionVO(contactoRelacionado));
								}
							} else {
								this.createRelatedContact(new DatoContactoPersonaLocalizacionVO(contactoRelacionado));
							}
						} else {
							// An inactive item is sent to update, which also deactivates all its
							// relation rows.
							if (contactoRelacionado.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) {
								this.updateRelatedContact(new DatoContactoPersonaLocalizacionVO(contactoRelacionado));
							} else {
								DatoContactoPersonaLocalizacionDTO datoContacto = new DatoContactoPersonaLocalizacionDTO();
								datoContacto.setId(contactoRelacionado.getId());
								// An item whose sequence has no stored contact is created instead,
								// for example a sequence taken from a record that no longer
								// exists.
								datoContacto = (DatoContactoPersonaLocalizacionDTO) dataGestor.findUnique(datoContacto);
								if (datoContacto == null) {
									this.createRelatedContact(new DatoContactoPersonaLocalizacionVO(contactoRelacionado));
								} else {
									this.updateRelatedContact(new DatoContactoPersonaLocalizacionVO(contactoRelacionado));
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw new CorporativoException("Ocurrio un error al guardar al guardar el contacto relacionado", e);
		}
	}
	
	/**
	 * Two-stage filter: first the contacts whose person code is in codigoPersona, then among those
	 * the ones whose type is in codigoTipoContacto. It returns the first survivor in the
	 * collection's order, or null. For example contacts (55, A) and (55, B) with persons {55} and
	 * types {B} give the second one.
	 */
	public DatoContactoPersonaLocalizacionDTO buscarContacto(Collection<DatoContactoPersonaLocalizacionDTO> contactosGuardados, final Long[] codigoPersona, final String[] codigoTipoContacto) {
	    DatoContactoPersonaLocalizacionDTO contactoEncontrado = null;

        Predicate predicate1 = new Predicate() {
            public boolean evaluate(Object arg0) {
                DatoContactoPersonaLocalizacionDTO item = (DatoContactoPersonaLocalizacionDTO) arg0;
                return ArrayUtils.contains(codigoPersona, item.getCodigoPersona());
            }
        };
        Collection<DatoContactoPersonaLocalizacionDTO> listaResultante = new ArrayList<DatoContactoPersonaLocalizacionDTO>();
        CollectionUtils.select(contactosGuardados, predicate1, listaResultante);
        if (CollectionUtils.isNotEmpty(listaResultante)) {
            Predicate predicate2 = new Predicate() {
                public boolean evaluate(Object arg0) {
                    DatoContactoPersonaLocalizacionDTO item = (DatoContactoPersonaLocalizacionDTO) arg0;
                    return ArrayUtils.contains(codigoTipoContacto, item.getCodigoTipoContacto());
                }
            };
            Collection<DatoContactoPersonaLocalizacionDTO> listaResultanteFinal = new ArrayList<DatoContactoPersonaLocalizacionDTO>();
            CollectionUtils.select(listaResultante, predicate2, listaResultanteFinal);
            if (!listaResultanteFinal.isEmpty()) {
                contactoEncontrado = (DatoContactoPersonaLocalizacionDTO) CollectionUtils.get(listaResultanteFinal, 0);
            }
        }
        return contactoEncontrado;

    }
	

	/**
	 * Saves relation rows directly. A row without codigoContactoRelacionado needs an owner and a
	 * sequence; a stored row with the same owner and sequence is reused and only set active or
	 * inactive, and when none exists the row is created only if it is active. A row with
	 * codigoContactoRelacionado is looked up by key, created when missing and fully updated
	 * otherwise.
	 */
	@Override
	public void saveRelatedContacts(
			final Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoPersonaLocalizacionRelacionadoDTOs, final String userId)
			throws CorporativoException {
		try {
			if (CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionRelacionadoDTOs)) {
				for (ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoDTO : collectionContactoPersonaLocalizacionRelacionadoDTOs) {
					if (contactoPersonaLocalizacionRelacionadoDTO.getId().getCodigoContactoRelacionado() == null) {
						// Creacion, el codigo del contacto es necesario para poder utilizarlo en la creacion de contacto relacionado.
						if (contactoPersonaLocalizacionRelacionadoDTO.getCodigoLocalizacion() == null
								&& contactoPersonaLocalizacionRelacionadoDTO.getCodigoPersona() == null) {
							throw new CorporativoException(
									"El contacto relacionado tiene que estar asociado a una persona o localizacion");
						} else if (contactoPersonaLocalizacionRelacionadoDTO.getSecuencialContacto() == null) {
							throw new CorporativoException(
									"El contacto relacionado tiene que tener un secuencial de contacto");
						} else {
							// The template sets only owner and sequence; with both owner codes
							// set, neither is added and the search matches on the sequence alone.
							ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoTemplate = new ContactoPersonaLocalizacionRelacionadoDTO();
							// Valida si se agrego un contacto con un nuevo registro
							if (contactoPersonaLocalizacionRelacionadoDTO.getCodigoPersona() != null
									&& contactoPersonaLocalizacionRelacionadoDTO.getCodigoLocalizacion() == null) {
								contactoPersonaLocalizacionRelacionadoTemplate
										.setCodigoPersona(contactoPersonaLocalizacionRelacionadoDTO.getCodigoPersona());
							} else if (contactoPersonaLocalizacionRelacionadoDTO.getCodigoPersona() == null
									&& contactoPersonaLocalizacionRelacionadoDTO.getCodigoLocalizacion() != null) {
								contactoPersonaLocalizacionRelacionadoTemplate
										.setCodigoLocalizacion(contactoPersonaLocalizacionRelacionadoDTO
												.getCodigoLocalizacion());
							}
							contactoPersonaLocalizacionRelacionadoTemplate
									.setSecuencialContacto(contactoPersonaLocalizacionRelacionadoDTO
											.getSecuencialContacto());
							final Collection<ContactoPersonaLocalizacionRelacionadoDTO> collContactoPersonaLocalizacionRelacionadoDTOs = this.dataGestor
									.findObjects(contactoPersonaLocalizacionRelacionadoTemplate);
							if (CollectionUtils.isNotEmpty(collContactoPersonaLocalizacionRelacionadoDTOs)) {
								// Caso en el que el codigo del contacto es nulo, se actualiza el contacto relacionado
								ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoActualizar = collContactoPersonaLocalizacionRelacionadoDTOs
										.iterator().next();
								// A null state counts as active here, so only an explicit inactive
								// state deactivates the stored row.
								if (contactoPersonaLocalizacionRelacionadoDTO.getEstado() != null
										&& contactoPersonaLocalizacionRelacionadoDTO.getEstado().compareTo(
												CorporativoConstantes.ESTADO_INACTIVO) == 0) {
									// Se actualiza el estado a inactivo
									contactoPersonaLocalizacionRelacionadoActualizar
											.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
								} else {
									// Se actualiza el estado a activo o nulo
									contactoPersonaLocalizacionRelacionadoActualizar
											.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
								}
								LOG.info("Se actualizara el contancto relacionado {} con codigo secuencial {} ",
										contactoPersonaLocalizacionRelacionadoActualizar.getId()
												.getCodigoContactoRelacionado(),
										contactoPersonaLocalizacionRelacionadoActualizar.getSecuencialContacto());
								this.dataGestor.update(contactoPersonaLocalizacionRelacionadoActualizar);
							} else {
								// Si registro el contacto relacionado por primera vez se registra en la entidad relacionada
								if (CorporativoConstantes.ESTADO_ACTIVO
										.equals(contactoPersonaLocalizacionRelacionadoDTO.getEstado())) {
									contactoPersonaLocalizacionRelacionadoDTO.setUsuarioRegistro(userId);
									dataGestor.create(contactoPersonaLocalizacionRelacionadoDTO);
								}
							}
						}
					} else {
						// Actualizacion
						contactoPersonaLocalizacionRelacionadoDTO.setUsuarioModificacion(userId);
						ContactoPersonaLocalizacionRelacionadoDTO contactoRelacionadoExistente = new ContactoPersonaLocalizacionRelacionadoDTO();
						contactoRelacionadoExistente.setId(contactoPersonaLocalizacionRelacionadoDTO.getId());
						contactoRelacionadoExistente = (ContactoPersonaLocalizacionRelacionadoDTO) dataGestor
								.findUnique(contactoRelacionadoExistente);
						// A key that matches nothing is created with that key as given.
						if (contactoRelacionadoExistente == null) {
							dataGestor.create(contactoPersonaLocalizacionRelacionadoDTO);
						} else {
							LOG.info(
									"Actualizando contacto relacionado, codigo contacto relacionado:{}, secuencial contacto:{}, codigo persona:{}, codigo localizacion: {}",
									new Object[] {
											contactoPersonaLocalizacionRelacionadoDTO.getId()
													.getCodigoContactoRelacionado(),
											contactoPersonaLocalizacionRelacionadoDTO.getSecuencialContacto(),
											contactoPersonaLocalizacionRelacionadoDTO.getCodigoPersona(),
											contactoPersonaLocalizacionRelacionadoDTO.getCodigoLocalizacion() });
							this.dataGestor.update(contactoPersonaLocalizacionRelacionadoDTO);
						}
					}
				}
			}
		} catch (Exception e) {
			throw new CorporativoException("Ocurrio un error al guardar al guardar el contacto relacionado", e);
		}
	}

	/**
	 * Turns the edited contact list into relation rows for the given entity through ContactosUtil:
	 * all filtered items are transformed, and the items with an empty sequence are transformed
	 * again with the entity type and added. Returns null when the filter leaves nothing.
	 */
	@Override
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> buildRelatedContactsBeforeSave(
			Collection<DatoContactoPersonaLocalizacionDTO> lstContactoRelacionadoAnteriorDTO,
			Collection<DatoContactoPersonaLocalizacionDTO> lstContactoRelacionado, Long codigoEntidad,
			final ContactEntityType entityType) {
		Collection<DatoContactoPersonaLocalizacionDTO> datoContactoPersonaLocalizacionDTOs = ContactosUtil
				.filterContactoRelacionadobyItem(lstContactoRelacionado);
		if (CollectionUtils.isNotEmpty(datoContactoPersonaLocalizacionDTOs)) {
			Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoRelacionadoActualizar = new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>();
			if (CollectionUtils.isNotEmpty(datoContactoPersonaLocalizacionDTOs)) {
				Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoRelacionadoAnteriores = ContactosUtil
						.transformDatoContactoToContactoRelacionado(datoContactoPersonaLocalizacionDTOs,
								codigoEntidad);
				if (CollectionUtils.isNotEmpty(collectionContactoRelacionadoAnteriores)) {
					collectionContactoRelacionadoActualizar.addAll(collectionContactoRelacionadoAnteriores);
				}
				Collection<DatoContactoPersonaLocalizacionDTO> collectionDatoContactoNuevos = ContactosUtil
						.filterDatoContactoSequentialEmpty(datoContactoPersonaLocalizacionDTOs);
				if (CollectionUtils.isNotEmpty(collectionDatoContactoNuevos)) {
					collectionContactoRelacionadoActualizar.addAll(ContactosUtil.transformDatoContactoToContactoRelacionado(
							collectionDatoContactoNuevos, codigoEntidad, entityType));
				}
			}
			return collectionContactoRelacionadoActualizar;
		}
		return null;
	}

	/**
	 * Replaces the item's user with the batch user in every case, and sets active only when no
	 * state is given.
	 */
	private void preRegistrarDatosContacto(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO,
			String userId) {
		datoContactoPersonaLocalizacionDTO.setUserId(userId);
		if(datoContactoPersonaLocalizacionDTO.getEstado() == null){
			datoContactoPersonaLocalizacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		}
	}

	/**
	 * Tells whether an entity has a related contact of a type. When a list of contacts is passed,
	 * only that list is checked: true when any active item has the given type, and the database is
	 * not consulted. Otherwise active relations of the entity are counted, inner-joined to active
	 * contacts of the system and type, or of any non-principal type when the type is null. A null
	 * entity code gives false.
	 */
	@Override
	public boolean validateExistenceRelatedContact(
			Integer codigoCompania, Long codigoEntidad,
			ContactEntityType contactEntityType, String codigoSystema,
			String codigoTipoContacto, Collection<DatoContactoPersonaLocalizacionDTO> datosContactosRelacionados)
			throws CorporativoException {

		boolean passValidation = Boolean.FALSE;

		if (!CollectionUtils.isEmpty(datosContactosRelacionados)) {
			for (DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO : datosContactosRelacionados) {
				if (CorporativoConstantes.ESTADO_ACTIVO.equals(datoContactoPersonaLocalizacionDTO.getEstado()) &&
						datoContactoPersonaLocalizacionDTO.getCodigoTipoContacto().equals(codigoTipoContacto)) {
					passValidation = Boolean.TRUE;
					break;
				}
			}
			return passValidation;
		}

		Long conteo = 0L;
		if (codigoEntidad != null) {
			final ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoDTO = new ContactoPersonaLocalizacionRelacionadoDTO();
			contactoPersonaLocalizacionRelacionadoDTO.getId().setCodigoCompania(codigoCompania);
			contactoPersonaLocalizacionRelacionadoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);

			// Every entity type other than PERSON is treated as a location here.
			if (contactEntityType.equals(ContactEntityType.PERSON)) {
				contactoPersonaLocalizacionRelacionadoDTO.setCodigoPersona(codigoEntidad);
			} else {
				contactoPersonaLocalizacionRelacionadoDTO.setCodigoLocalizacion(codigoEntidad);
			}

			final DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = new DatoContactoPersonaLocalizacionDTO();
			datoContactoPersonaLocalizacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			datoContactoPersonaLocalizacionDTO.setCodigoSistema(codigoSystema);

			if (codigoTipoContacto == null) {
				datoContactoPersonaLocalizacionDTO.addCriteriaSearchParameter("codigoTipoContacto",
						ComparatorTypeEnum.NOT_EQUAL_COMPARATOR,
						new String[] { CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL });
			} else {
				datoContactoPersonaLocalizacionDTO.setCodigoTipoContacto(codigoTipoContacto);
			}

			contactoPersonaLocalizacionRelacionadoDTO.addJoin("datoContactoPersonaLocalizacionDTO",
					RelationField.JoinType.INNER, new CriteriaSearchParameter[0]);
			contactoPersonaLocalizacionRelacionadoDTO
					.setDatoContactoPersonaLocalizacionDTO(datoContactoPersonaLocalizacionDTO);

			conteo = this.dataGestor.findCount(contactoPersonaLocalizacionRelacionadoDTO);
		}
		// For example two matching active relations give a count of 2 and true; none gives 0 and
		// false.
		passValidation = (conteo > 0);
		return passValidation;
	}

	/**
	 * Returns active contacts inner-joined to active relation rows owned by the given person or
	 * location, filtered by the system name and by type, or by any non-principal type when the
	 * type is null. Every entity type other than PERSON is treated as a location, and unlike
	 * findRelatedContacts the system filter always applies, so the system must not be null.
	 */
	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> relatedContactByType(final Integer codigoCompania,
			final Long codigo, final ContactEntityType contactEntityType, final SystemProvenance codigoSistema,
			final String codigoTipoContacto) throws CorporativoException {

		final ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionado = new ContactoPersonaLocalizacionRelacionadoDTO();
		contactoPersonaLocalizacionRelacionado.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		contactoPersonaLocalizacionRelacionado.getId().setCodigoCompania(codigoCompania);
		if (contactEntityType.equals(ContactEntityType.PERSON)) {
			contactoPersonaLocalizacionRelacionado.setCodigoPersona(codigo);
		} else {
			contactoPersonaLocalizacionRelacionado.setCodigoLocalizacion(codigo);
		}

		final DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = new DatoContactoPersonaLocalizacionDTO();
		datoContactoPersonaLocalizacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);

		datoContactoPersonaLocalizacionDTO.addJoin("contactosRelacionados", RelationField.JoinType.INNER,
				new CriteriaSearchParameter[0]);
		datoContactoPersonaLocalizacionDTO
				.setContactosRelacionados(new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>(1));
		datoContactoPersonaLocalizacionDTO.getContactosRelacionados().add(contactoPersonaLocalizacionRelacionado);
		datoContactoPersonaLocalizacionDTO.setCodigoSistema(codigoSistema.name());

		if (codigoTipoContacto == null) {
			datoContactoPersonaLocalizacionDTO.addCriteriaSearchParameter("codigoTipoContacto",
					ComparatorTypeEnum.NOT_EQUAL_COMPARATOR,
					new String[] { CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL });
		} else {
			datoContactoPersonaLocalizacionDTO.setCodigoTipoContacto(codigoTipoContacto);
		}

		final Collection<DatoContactoPersonaLocalizacionDTO> lstRelatedContats = this.dataGestor
				.findObjects(datoContactoPersonaLocalizacionDTO);

		return lstRelatedContats;
	}

	/**
	 * Writes a changed contact when it has a sequence; otherwise nothing happens. A contact
	 * without a contact person gets a plain update of its own row, while one with a contact person
	 * goes through updateRelatedContact, which also brings its relation rows in line. Failures are
	 * rewrapped with one message.
	 */
	@Override
	public void updateContactMail(
			final DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionModificadoDTO)
			throws CorporativoException {

		if (contactoPersonaLocalizacionModificadoDTO != null
				&& contactoPersonaLocalizacionModificadoDTO.getId().getSecuencialContacto() != null) {
			try {
				if (contactoPersonaLocalizacionModificadoDTO.getCodigoPersonaContacto() == null) {
					this.dataGestor.update(contactoPersonaLocalizacionModificadoDTO);
				} else {
					this.updateRelatedContact(new DatoContactoPersonaLocalizacionVO(
							contactoPersonaLocalizacionModificadoDTO));
				}
			} catch (Exception e) {
				throw new CorporativoException("Error al actualizar el contacto", e);
			}
		}
	}

	@Override
	public DatoContactoPersonaLocalizacionDTO initializeContactForEdit(
			DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTO, ContactEntityType contactEntityType, Boolean ecuadorianMode) {

		// The work list gets a copy of each country made by CloneTrasformer, so the principal and
		// work selections do not share objects.
		Collection<DivisionGeoPoliticaDTO> paises = this.divisionesGeopoliticasGestor.findPaises();
		contactoPersonaLocalizacionDTO.setLstItemPaisPrincipal(paises);
		contactoPersonaLocalizacionDTO.setLstItemPaisTrabajo(CollectionUtils.collect(paises, new CloneTrasformer()));

		// Ecuadorian mode works with province, canton and parish; the other mode works with city
		// and sector. In Ecuadorian mode the work address lists are loaded for locations as well
		// as persons.
		if(ecuadorianMode) {

			// Without a principal province all three principal divisions are reset to empty DTOs
			// and no lists are loaded; with one, provinces come from the province's root, cantons
			// from the province code and parishes from the canton code.
			if (contactoPersonaLocalizacionDTO.getCodigoProvinciaDireccionPrincipal() == null) {
				contactoPersonaLocalizacionDTO.setProvinciaDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
				contactoPersonaLocalizacionDTO.setCantonDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
				contactoPersonaLocalizacionDTO.setParroquiaDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
			} else {
				contactoPersonaLocalizacionDTO.setLstItemProvinciaPrincipal(divisionesGeopoliticasGestor.findProvinciasPorPais(contactoPersonaLocalizacionDTO.getProvinciaDireccionPrincipalDTO().getCodigoDivGeoPolRoot()));
				contactoPersonaLocalizacionDTO.setLstItemCantonPrincipal(divisionesGeopoliticasGestor.findCantonesPorProvincia(contactoPersonaLocalizacionDTO.getCodigoProvinciaDireccionPrincipal()));
				contactoPersonaLocalizacionDTO.setLstItemParroquiaPrincipal(divisionesGeopoliticasGestor.findParroquiasPorCanton(contactoPersonaLocalizacionDTO.getCodigoCantonDireccionPrincipal()));
			}

			if (contactoPersonaLocalizacionDTO.getCodigoProvinciaDireccionTrabajo() == null) {
				contactoPersonaLocalizacionDTO.setProvinciaDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
				contactoPersonaLocalizacionDTO.setCantonDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
				contactoPersonaLocalizacionDTO.setParroquiaDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
			} else {
				contactoPersonaLocalizacionDTO.setLstItemProvinciaTrabajo(divisionesGeopoliticasGestor.findProvinciasPorPais(contactoPersonaLocalizacionDTO.getProvinciaDireccionTrabajoDTO().getCodigoDivGeoPolRoot()));
				contactoPersonaLocalizacionDTO.setLstItemCantonTrabajo(divisionesGeopoliticasGestor.findCantonesPorProvincia(contactoPersonaLocalizacionDTO.getCodigoProvinciaDireccionTrabajo()));
				contactoPersonaLocalizacionDTO.setLstItemParroquiaTrabajo(divisionesGeopoliticasGestor.findParroquiasPorCanton(contactoPersonaLocalizacionDTO.getCodigoCantonDireccionTrabajo()));
			}

		} else {

			if (contactoPersonaLocalizacionDTO.getCodigoCiudadDireccionPrincipal() == null) {
				contactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
				// An empty city keeps the principal province DTO as its parent.
				contactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().setDivisionGeoPoliticaPadreDTO(contactoPersonaLocalizacionDTO.getProvinciaDireccionPrincipalDTO());
			} else {
				contactoPersonaLocalizacionDTO.setLstItemCiudadPrincipal(divisionesGeopoliticasGestor.findCiudadesPorPais(contactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().getCodigoDivGeoPolRoot()));
				contactoPersonaLocalizacionDTO.setLstItemSectorPrincipal(divisionesGeopoliticasGestor.findSectoresPorCiudad(contactoPersonaLocalizacionDTO.getCodigoCiudadDireccionPrincipal()));
			}

			if (contactoPersonaLocalizacionDTO.getCodigoSectorPrincipal() == null) {
				contactoPersonaLocalizacionDTO.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
			}

			// Work address data is prepared only for persons; a location keeps its work fields as
			// they are.
			if (contactEntityType.equals(ContactEntityType.PERSON)) {
				if (contactoPersonaLocalizacionDTO.getCodigoCiudadDireccionTrabajo() == null) {
					contactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
					contactoPersonaLocalizacionDTO.getCiudadDireccionTrabajoDTO().setDivisionGeoPoliticaPadreDTO(contactoPersonaLocalizacionDTO.getProvinciaDireccionTrabajoDTO());
				} else {
					contactoPersonaLocalizacionDTO.setLstItemCiudadTrabajo(divisionesGeopoliticasGestor.findCiudadesPorPais(contactoPersonaLocalizacionDTO.getCiudadDireccionTrabajoDTO().getCodigoDivGeoPolRoot()));
					contactoPersonaLocalizacionDTO.setLstItemSectorTrabajo(divisionesGeopoliticasGestor.findSectoresPorCiudad(contactoPersonaLocalizacionDTO.getCodigoCiudadDireccionTrabajo()));
				}

				if (contactoPersonaLocalizacionDTO.getCodigoSectorTrabajo() == null) {
					contactoPersonaLocalizacionDTO.setSectorTrabajoPersonaDTO(new DivisionGeoPoliticaDTO());
				}
			}
		}

		return contactoPersonaLocalizacionDTO;
	}

	@Override
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> buscarContactosRelacionados(final Integer codigoCompania,
			final Long codigoEntidad, final ContactEntityType tipoEntidad, final String[] tiposContactos) {
		// The template is null when no entity code is given, and that null is what reaches the
		// gestor.
		return this.dataGestor.findObjects(armarPlantillaContactoRelacionado(codigoCompania, codigoEntidad,
				tipoEntidad, tiposContactos));
	}

	/**
	 * Loads the active relations of one entity with their contacts, filtered by type. When any are
	 * found and a second entity is given, it also stores the sequences of the second entity's
	 * active relations in the VO, read with the slim template; otherwise that collection stays
	 * unset.
	 */
	@Override
	public ContactoPersonaLocalizacionRelacionadoVO buscarContactosRelacionados(final Integer codigoCompania,
			final Long codigoEntidadCargarContactos, final ContactEntityType tipoEntidadCargarContactos,
			final Long codigoEntidadValidarContactos, final ContactEntityType tipoEntidadValidarContactos,
			final String[] tiposContactos) {

		ContactoPersonaLocalizacionRelacionadoVO contactoPersonaLocalizacionRelacionadoVO = new ContactoPersonaLocalizacionRelacionadoVO();
		contactoPersonaLocalizacionRelacionadoVO.setCollectionContactosPersonaLocalizacionRelacionados(this.dataGestor
				.findObjects(armarPlantillaContactoRelacionado(codigoCompania, codigoEntidadCargarContactos,
						tipoEntidadCargarContactos, tiposContactos)));

		if (CollectionUtils.isNotEmpty(contactoPersonaLocalizacionRelacionadoVO
				.getCollectionContactosPersonaLocalizacionRelacionados())
				&& codigoEntidadValidarContactos != null) {
			Collection<Long> collectionSecuencialContactosRelacionados = this.dataGestor.findFieldValue(
					armarPlantillaContactoRelacionadoPintar(codigoCompania, codigoEntidadValidarContactos,
							tipoEntidadValidarContactos), "secuencialContacto", Boolean.FALSE);
			contactoPersonaLocalizacionRelacionadoVO
					.setCollectionSecuencialContactosRelacionados(collectionSecuencialContactosRelacionados);
		}
		return contactoPersonaLocalizacionRelacionadoVO;
	}

	/**
	 * Finds active contacts of one type whose owner has the given document. The length picks the
	 * document kind: 13 is a RUC checked by the validator, 10 is a cédula checked by the
	 * validator, anything else is a passport accepted as is. A valid non-natural RUC searches by
	 * an active company location with that RUC; a natural-person RUC searches by an active
	 * person's RUC with the cédula type. An invalid document returns null, not an empty
	 * collection.
	 */
	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> obtenerDatoContactoPorNumeroDocumento(
			final Integer codigoCompania, final String codigoTipoContacto, final String numeroDocumento)
			throws CorporativoException {

		// validacion de parametros
		if (StringUtils.isEmpty(numeroDocumento) || StringUtils.isEmpty(codigoTipoContacto)) {
			LOG.error(":.. Error en el metodo obtenerDatoContactoPorNumeroDocumento:.. codigoTipoContacto o numeroDocumento estan nulos o vacios");
			throw new CorporativoException(
					":.. Error en el metodo obtenerDatoContactoPorNumeroDocumento:.. codigoTipoContacto o numeroDocumento estan nulos o vacios");
		}

		try {
			// Variables necesarias
			String tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC;
			boolean documentoValido = false;
			ValidatorImpl validador = null;
			PersonaDTO personaDTO = null;
			LocalizacionDTO localizacionDTO = null;
			// Validar numero de documento: permite RUC, cedula o pasaporte
			if (numeroDocumento.length() == 13) {
				validador = new ValidatorImpl();
				documentoValido = validador.validateRUC(numeroDocumento);
				if (documentoValido) {
					TipoEmpresaEnum tipoDocumentoRuc = validador.validateTipoRUC(numeroDocumento);
					if (!tipoDocumentoRuc.equals(TipoEmpresaEnum.NATURAL)) {
						localizacionDTO = new LocalizacionDTO();
						localizacionDTO.setEstadoLocalizacion(CorporativoConstantes.ESTADO_ACTIVO);
						localizacionDTO.setEmpresaDTO(new EmpresaDTO());
						localizacionDTO.getEmpresaDTO().setEstadoEmpresa(CorporativoConstantes.ESTADO_ACTIVO);
						localizacionDTO.getEmpresaDTO().setNumeroRuc(numeroDocumento);
						localizacionDTO.getEmpresaDTO().setValorTipoDocumento(tipoDocumento);
					} else {
						personaDTO = new PersonaDTO();
						personaDTO.setNumeroRuc(numeroDocumento);
						personaDTO.setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
						personaDTO.setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
					}
					tipoDocumentoRuc = null;
				}
			} else {
				if (numeroDocumento.length() == 10) {
					tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_CEDULA;
					validador = new ValidatorImpl();
					documentoValido = validador.validateCedula(numeroDocumento);

				} else {
					tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE;
					documentoValido = Boolean.TRUE;
				}
				if (documentoValido) {
					personaDTO = new PersonaDTO();
					personaDTO.setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
					personaDTO.setNumeroDocumento(numeroDocumento);
					personaDTO.setTipoDocumento(tipoDocumento);
				}
			}
			tipoDocumento = null;
			validador = null;

			// Se continua con la busqueda del dato de contacto
			if (documentoValido) {
				DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = new DatoContactoPersonaLocalizacionDTO();
				datoContactoPersonaLocalizacionDTO.getId().setCodigoCompania(
						(codigoCompania != null ? codigoCompania : CorporativoConstantes.COD_EMPRESA_FAVORITA));
				datoContactoPersonaLocalizacionDTO.setPersonaDTO(personaDTO);
				datoContactoPersonaLocalizacionDTO.setLocalizacionDTO(localizacionDTO);
				datoContactoPersonaLocalizacionDTO.setCodigoTipoContacto(codigoTipoContacto);
				datoContactoPersonaLocalizacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
				// Exactly one of the person or location templates is set on a valid document,
				// which decides whether the DAO matches on the person or the location.
				final Collection<DatoContactoPersonaLocalizacionDTO> datoContactoPersonaLocalizacionCol = findDatoContactoPorNumeroDocumento(datoContactoPersonaLocalizacionDTO);
				// limpio objetos
				datoContactoPersonaLocalizacionDTO = null;
				localizacionDTO = null;
				personaDTO = null;
				return datoContactoPersonaLocalizacionCol;
			} else {
				// El numero de documento no es valido
				LOG.info(":.. Metodo obtenerDatoContactoPorNumeroDocumento:.. el numero de documento {} no es valido", numeroDocumento);
				return null;
			}
		} catch (Exception e) {
			throw new CorporativoException(":.. Error en el metodo obtenerDatoContactoPorNumeroDocumento:.. {}", e);
		}
	}

	@Override
	public Collection<DatoContactoPersonaLocalizacionDTO> findDatoContactoPorNumeroDocumento(
			final DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) throws CorporativoException {
		return this.contactoPersonalDAO.findDatoContactoPorNumeroDocumento(datoContactoPersonaLocalizacionDTO);
	}

	@Override
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> findContRelPorCodPerOCodLoc(final Long codigoPersonaOloc,
			final String estado, final String tipoEntidad) throws CorporativoException {
		// Receives the "PER" or "EMP" owner type codes; saveRelatedContacts passes a null state.
		return this.contactoPersonalDAO.findContRelPorCodPerOCodLoc(codigoPersonaOloc, estado, tipoEntidad);
	}

	@Override
	public DatoContactoPersonaLocalizacionDTO findContPorCodPerOCodLoc(final Long codigoPersonaOloc,
			final String valorTipoEntidad, final String tipoContacto, final String estado)
			throws CorporativoException {
		return this.contactoPersonalDAO.findContPorCodPerOCodLoc(codigoPersonaOloc, valorTipoEntidad, tipoContacto,
				estado);
	}

	/**
	 * Holds a person code despite its name, namely the person of the last principal contact this
	 * thread wrote.
	 */
	public Long getCodigoUsuario() {
		return codigoUsuario.get();
	}

	public void setCodigoUsuario(Long codigoUsuario) {
		this.codigoUsuario.set(codigoUsuario);
	}

	public Long getCodigoLocalizacion() {
		return codigoLocalizacion.get();
	}

	public void setCodigoLocalizacion(Long codigoLocalizacion) {
		this.codigoLocalizacion.set(codigoLocalizacion);
	}

	public PersonasGestor getPersonasGestor() {
		return personasGestor;
	}

	public void setPersonasGestor(PersonasGestor personasGestor) {
		this.personasGestor = personasGestor;
	}

}
