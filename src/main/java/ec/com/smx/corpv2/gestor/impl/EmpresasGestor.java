/*
 * Registers and updates companies and their locations, and keeps their contacts and outside
 * integrations in step. A create or update call passes an EmpresaVO through
 * prepararRegistroEmpresa, which fills defaults and classifies the RUC, then through dataGestor,
 * and then through registrarLocalizacionesEmpresa. That method sends each location to
 * crearLocalizacion or actualizarLocalizacion. Those calls register contacts through the contact
 * gestor, may call the Sistar web service, and may push data to SIC. Errors travel back in the VO
 * message lists as well as through CorporativoException, so callers must check both. All
 * collaborators other than the two built in the constructor come through setters and must be set
 * before any method uses them.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.ContactosUtil;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.IntegracionSistarUtil;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.FuncionarioPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaEmpresaFacturaElectronicaDTO;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;
import ec.com.smx.corpv2.dto.id.EmpresaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IDatosContactoPersonalGestor;
import ec.com.smx.corpv2.gestor.IEmpresasGestor;
import ec.com.smx.corpv2.persistencia.dao.EmpresaDAO;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;
import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;
import ec.com.smx.framework.gestor.ISequenceGestor;
import ec.com.smx.sic.integracion.max.common.TipoEntidad;
import ec.com.smx.sic.integracion.max.gestor.IIntegracionDatosCorporativosProveedorSIC;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Holds no per-call state of its own. Each call works on the VO it is given and on the
 * collaborators injected at setup, and it writes generated codes and defaults back into that VO's
 * DTOs.
 */
public class EmpresasGestor implements IEmpresasGestor {

	/**
	 * Gives the per-company numeric sequences used as new company and location codes.
	 */
	private ISequenceGestor sequenceGestor;

	/**
	 * Generic persistence used for query-by-example lookups, counts, creates and updates
	 * throughout the class.
	 */
	private DataGestor dataGestor;

	/**
	 * Used only for the two direct finders and for recording a failed Sistar integration on a
	 * location.
	 */
	private EmpresaDAO empresaDAO;

	/**
	 * Turns the TipoEmpresaEnum that the validator derives from a RUC into the value stored on the
	 * company.
	 */
	private CalculoEmpresasGestor empresasUtil;

	/**
	 * Classifies a RUC into a TipoEmpresaEnum, which decides the document type and whether the
	 * company is rejected.
	 */
	private Validator validador;

	/**
	 * Registers a location's main contact and saves its related contacts after a location is
	 * created or updated.
	 */
	private IDatosContactoPersonalGestor datosContactoLocalizacionGestor;

	/**
	 * Pushes company data to SIC when a VO has integracionMAX set. It is not null-checked, so it
	 * must be injected whenever that flag can be true.
	 */
	private IIntegracionDatosCorporativosProveedorSIC integracionDatosCorporativosProveedorSIC;

	/**
	 * Only the calculator and the validator are built here. Every other collaborator is null until
	 * its setter runs.
	 */
	public EmpresasGestor() {
		empresasUtil = new CalculoEmpresasGestor();
		validador = new ValidatorImpl();
	}

	public void setDatosContactoLocalizacionGestor(IDatosContactoPersonalGestor datosContactoLocalizacionGestor) {
		this.datosContactoLocalizacionGestor = datosContactoLocalizacionGestor;
	}

	public void setSequenceGestor(ISequenceGestor gestor) {
		sequenceGestor = gestor;
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	/**
	 * Query by example: the DTO's populated fields act as filters. A DAOException is wrapped
	 * unchanged in CorporativoException.
	 */
	public Collection<EmpresaDTO> findEmpresas(EmpresaDTO empresaDTO) throws CorporativoException {
		try {
			return dataGestor.findObjects(empresaDTO);
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * The sequence name is built from the company code, so each company has its own counter. For
	 * example, company 1 reads "EMPRESA_1". A value that does not parse as Long, or any failure of
	 * the sequence gestor, becomes a CorporativoException.
	 */
	private Long getEmpresaSecuence(Integer codigoCompania) throws CorporativoException {
		try {
			return Long.valueOf(sequenceGestor.getSequenceValue("EMPRESA_" + codigoCompania));
		} catch (NumberFormatException e) {
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Works the same way as the company sequence, but uses the "LOCALIZACION_" prefix. For
	 * example, company 1 reads "LOCALIZACION_1".
	 */
	private Long getLocalizacionSecuence(Integer codigoCompania) throws CorporativoException {
		try {
			return Long.valueOf(sequenceGestor.getSequenceValue("LOCALIZACION_" + codigoCompania));
		} catch (NumberFormatException e) {
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	public IIntegracionDatosCorporativosProveedorSIC getIntegracionDatosCorporativosProveedorSIC() {
		return integracionDatosCorporativosProveedorSIC;
	}

	public void setIntegracionDatosCorporativosProveedorSIC(IIntegracionDatosCorporativosProveedorSIC integracionDatosCorporativosProveedorSIC) {
		this.integracionDatosCorporativosProveedorSIC = integracionDatosCorporativosProveedorSIC;
	}

	/**
	 * Always returns the same VO. A rejected company is reported only through its error messages,
	 * not through an exception, so callers must check getMensajesError before they rely on the
	 * generated code.
	 */
	public EmpresaVO crearEmpresa(EmpresaVO empresaVO) throws CorporativoException {
		try {
			EmpresaDTO empresadto = (EmpresaDTO) empresaVO.getBaseDTO();
			// With validarRUC set, the company is saved only if no active company already has the
			// same RUC. Without it, duplicates are not checked.
			if (empresaVO.getValidarRUC()) {
				EmpresaDTO empDTO = new EmpresaDTO();
				empDTO.setNumeroRuc(empresadto.getNumeroRuc());
				empDTO.setEstadoEmpresa(CorporativoConstantes.ESTADO_ACTIVO);
				Collection<EmpresaDTO> empresaCol = dataGestor.findObjects(empDTO);
				// Any active match at all, even one, blocks the save. Inactive companies with the
				// same RUC do not block it.
				if (empresaCol.size() > 0) {
					empresaVO.addError(CorporativoMensajes.getInstancia().getString("error.empresa.rucduplicado"));
				} else {
					guardarEmpresa(empresaVO, empresadto);
				}
			} else {
				guardarEmpresa(empresaVO, empresadto);
			}
			return empresaVO;
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Assigns the new code, fills defaults, persists the company, and then its locations. If
	 * prepararRegistroEmpresa leaves errors in the VO, nothing is written.
	 */
	private void guardarEmpresa(EmpresaVO empresaVO, EmpresaDTO empresadto) throws CorporativoException {
		// The sequence is read before validation, so a company later rejected by
		// prepararRegistroEmpresa still uses up one sequence value. The code must be set before
		// registrarLocalizacionesEmpresa, which copies it onto every location.
		empresadto.getId().setCodigoEmpresa(getEmpresaSecuence(empresadto.getId().getCodigoCompania()));
		try {
			prepararRegistroEmpresa(empresaVO);
			// prepararRegistroEmpresa replaces the error list when the RUC belongs to a natural
			// person, which is the case that stops the create here.
			if (CollectionUtils.isEmpty(empresaVO.getMensajesError())) {
				// A company created without a Sistar flag starts as not integrated.
				if (StringUtils.isEmpty(empresaVO.getBaseDTO().getEstaIntegradoSistar())) {
					empresaVO.getBaseDTO().setEstaIntegradoSistar(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
				}

				dataGestor.create(empresaVO);
				// Locations are written after the company row so they can carry its fresh
				// codigoEmpresa.
				registrarLocalizacionesEmpresa(empresaVO);
			}
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Runs every rule and collects every failure in the VO instead of stopping at the first one.
	 * Each rule runs only when its field is non-null, so a null field is never rejected here. The
	 * same VO is returned so callers can chain getHayMensajesErrores.
	 */
	public EmpresaVO validaCampos(EmpresaVO empresaVO) {
		if (empresaVO.getBaseDTO().getValorTipoDocumento() != null) {
			// The match is case sensitive, because a switch on String uses equals. Only "RUC" and
			// "DOC" pass, so "ruc" or "CED" each add the error.
			switch (empresaVO.getBaseDTO().getValorTipoDocumento()) {
			case "RUC":
				break;
			case "DOC":
				break;
			default:
				empresaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.tipo.documento.incorrecto"));
			}
		}

		if (empresaVO.getBaseDTO().getNumeroRuc() != null) {
			if (validaTexto(empresaVO.getBaseDTO().getNumeroRuc())) {
				empresaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.numero.documento.caracteres.especiales"));
			}

			// One error is added for each dot, so "1.2.3" adds the dot message twice.
			for (int i = 0; i < empresaVO.getBaseDTO().getNumeroRuc().length(); i++) {
				Character cha = empresaVO.getBaseDTO().getNumeroRuc().charAt(i);
				if (cha.toString().equalsIgnoreCase(".")) {
					empresaVO.addError(CorporativoMensajes.getInstancia().getString("validacion.numero.documento.caracter.punto"));
				}
			}
		}

		Character cha;
		// An empty razon social skips the first-character check, but the length rule below still
		// rejects it.
		if (empresaVO.getBaseDTO().getRazonSocialEmpresa() != null) {
			if (!empresaVO.getBaseDTO().getRazonSocialEmpresa().isEmpty()) {
				cha = empresaVO.getBaseDTO().getRazonSocialEmpresa().charAt(0);
				if (validaNumero(cha.toString())) {
					empresaVO.addError(CorporativoMensajes.getInstancia().getString("error.caracter.inicial.razon.social"));
				}
			}

			// Lengths 0 to 2 fail. For example, "AB" fails and "ABC" passes.
			if (empresaVO.getBaseDTO().getRazonSocialEmpresa().length() < 3) {
				empresaVO.addError(CorporativoMensajes.getInstancia().getString("error.caracter3.razon.social"));
			}

			if (validaTexto(empresaVO.getBaseDTO().getRazonSocialEmpresa())) {
				empresaVO.addError(CorporativoMensajes.getInstancia().getString("error.caracter.especiales.razon.social"));
			}
		}

		// The commercial name has the length and text rules but no first-character rule, unlike
		// razon social and the short name.
		if (empresaVO.getBaseDTO().getNombreComercialEmpresa() != null) {
			if (empresaVO.getBaseDTO().getNombreComercialEmpresa().length() < 3) {
				empresaVO.addError(CorporativoMensajes.getInstancia().getString("error.nombre.comercial3.caracteres"));
			}

			if (validaTexto(empresaVO.getBaseDTO().getNombreComercialEmpresa())) {
				empresaVO.addError(CorporativoMensajes.getInstancia().getString("error.nombre.comercial.caracteres.especiales"));
			}
		}

		// The same three rules as razon social, with their own messages.
		if (empresaVO.getBaseDTO().getNombreCortoEmpresa() != null) {
			if (!empresaVO.getBaseDTO().getNombreCortoEmpresa().isEmpty()) {
				cha = empresaVO.getBaseDTO().getNombreCortoEmpresa().charAt(0);
				if (validaNumero(cha.toString())) {
					empresaVO.addError(CorporativoMensajes.getInstancia().getString("error.caracter.inicial.nombre.corto"));
				}
			}

			if (empresaVO.getBaseDTO().getNombreCortoEmpresa().length() < 3) {
				empresaVO.addError(CorporativoMensajes.getInstancia().getString("error.nombre.corto3.caracteres"));
			}

			if (validaTexto(empresaVO.getBaseDTO().getNombreCortoEmpresa())) {
				empresaVO.addError(CorporativoMensajes.getInstancia().getString("error.nombre.corto.caracteres.especiales"));
			}
		}

		// Each collected message is logged on its own at error level before the VO is returned.
		if (empresaVO.getHayMensajesErrores()) {
			for (String per : empresaVO.getMensajesError()) {
				CorporativoLogger.LOG.error(per);
			}
		}

		return empresaVO;
	}

	/**
	 * Returns true when the compiled pattern finds a match anywhere in the string. A null argument
	 * throws from Pattern.matcher, which is why callers check for null first.
	 */
	public Boolean validaTexto(String string) {
		Boolean resultado = Boolean.valueOf(false);
		Pattern p = Pattern.compile("[^A-Za-z0-9]+/s");
		Matcher m = p.matcher(string);
		if (m.find()) {
			resultado = Boolean.valueOf(true);
		}

		return resultado;
	}

	/**
	 * Returns true when any character is not an ASCII letter. Callers pass one character, so "3"
	 * from "3M" returns true and "S" returns false. Accented letters such as "Ñ" also return true.
	 */
	public Boolean validaNumero(String string) {
		Boolean resultado = Boolean.valueOf(false);
		Pattern p = Pattern.compile("[^A-Za-z]");
		Matcher m = p.matcher(string);
		if (m.find()) {
			resultado = Boolean.valueOf(true);
		}

		return resultado;
	}

	/**
	 * Updates an existing company, or creates it when no row exists with its id. The VO is
	 * returned either way, and problems are reported through its messages.
	 */
	public EmpresaVO actualizarEmpresa(EmpresaVO empresaVO) throws CorporativoException {
		EmpresaDTO empresadto = (EmpresaDTO) empresaVO.getBaseDTO();
		// With a null company code, nothing is read or written and the VO comes back unchanged.
		if (empresadto.getId().getCodigoEmpresa() != null) {
			EmpresaDTO empresaExistente = new EmpresaDTO();
			empresaExistente.setId(empresadto.getId());
			Long count = dataGestor.findCount(empresaExistente);
			// When no row matches, the call goes to crearEmpresa. guardarEmpresa then replaces the
			// given codigoEmpresa with a new sequence value, so the created row does not keep the
			// code the caller sent.
			if (count.longValue() == 0L) {
				crearEmpresa(empresaVO);
			} else {
				// Defaults and RUC classification come first, so validaCampos also sees any
				// natural-person error added by prepararRegistroEmpresa. Either source of errors
				// skips the update.
				prepararRegistroEmpresa(empresaVO);
				if (!this.validaCampos(empresaVO).getHayMensajesErrores()) {
					try {
						if (CollectionUtils.isEmpty(empresaVO.getMensajesError())) {
							// The Sistar flag may be reset here before dataGestor.update, so the
							// reset is saved in the same write.
							validarIntegracionSistar(empresaVO);
							dataGestor.update(empresaVO);
							// The SIC push happens after the company row is updated and before
							// locations are processed, so SIC receives the company's updated data.
							// A null integracionMAX throws here.
							if (empresaVO.getIntegracionMAX().booleanValue()) {
								integracionDatosCorporativosProveedorSIC.integrarDatosPersonaSIC(empresadto.getId().getCodigoEmpresa(), TipoEntidad.EMPRESA);
							}

							// Locations are handled after the company update. Any failure in them
							// surfaces as CorporativoException, with the failing location's
							// messages copied onto this VO.
							registrarLocalizacionesEmpresa(empresaVO);
						}
					} catch (DAOException e) {
						throw new CorporativoException(e);
					}
				}
			}
		}

		return empresaVO;
	}

	/**
	 * Does nothing when the locations were not loaded or the collection is empty. It only ever
	 * lowers the flag; it never sets it to active.
	 */
	private void validarIntegracionSistar(EmpresaVO empresaVO) {
		Collection<LocalizacionDTO> localizaciones = empresaVO.getBaseDTO().getLocalizaciones();
		// SearchDTO.isLoaded protects against touching a location collection that was never
		// fetched with the company.
		if (SearchDTO.isLoaded(localizaciones) && CollectionUtils.isNotEmpty(localizaciones)) {
			localizaciones = CollectionUtils.select(localizaciones, new BeanPropertyValueEqualsPredicate("tipoLocalizacion", CorporativoConstantes.TIPOLOCALIZACION_MATRIZ));
			LocalizacionDTO localizacionMatriz = null;
			if (CollectionUtils.isNotEmpty(localizaciones)) {
				localizacionMatriz = (LocalizacionDTO) localizaciones.iterator().next();
				// Only the first matriz found is compared. The flag returns to inactive when the
				// location phone differs from the contact's main phone or the
				// location address differs from the contact's main address. A null phone or
				// address on the location throws.
				if (localizacionMatriz.getContactoPrincipalDTO() != null
						&& (!localizacionMatriz.getTelefonoLocalizacion().equals(localizacionMatriz.getContactoPrincipalDTO().getNumeroTelefonicoPrincipal())
								|| !localizacionMatriz.getDireccionLocalizacion()
										.equals(localizacionMatriz.getContactoPrincipalDTO().getDireccionPrincipal()))) {
					empresaVO.getBaseDTO().setEstaIntegradoSistar(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
				}
			}
		}

	}

	/**
	 * Records that a RUC issues electronic invoices. It does nothing unless
	 * tieneFacturaElectronica is TRUE, and null counts as no.
	 */
	public void registarTieneFacturaElectronica(EmpresaVO empresaVO) {
		EmpresaDTO empresadto = (EmpresaDTO) empresaVO.getBaseDTO();
		PersonaEmpresaFacturaElectronicaDTO empresaFacturaElectronicaDTO = new PersonaEmpresaFacturaElectronicaDTO();

		try {
			// findUnique looks up the record by RUC alone, using the same DTO that is filled later
			// for a create.
			if (empresadto.getTieneFacturaElectronica() != null && empresadto.getTieneFacturaElectronica().booleanValue()) {
				empresaFacturaElectronicaDTO.setNumeroRuc(empresadto.getNumeroRuc());
				PersonaEmpresaFacturaElectronicaDTO empresaExistenteRuc = (PersonaEmpresaFacturaElectronicaDTO) dataGestor.findUnique(empresaFacturaElectronicaDTO);
				// A missing record is created with the company type and the "has invoice" code. An
				// existing one only gets its name and RUC refreshed, and its tipoCliente and
				// invoice code stay as they are.
				if (empresaExistenteRuc == null) {
					empresaFacturaElectronicaDTO.setNumeroRuc(empresadto.getNumeroRuc());
					empresaFacturaElectronicaDTO.setNombreCompleto(empresadto.getRazonSocialEmpresa());
					empresaFacturaElectronicaDTO.setTipoCliente(CorporativoConstantes.TIPO_EMPRESA);
					empresaFacturaElectronicaDTO.setTieneFacturaElectronica(CorporativoConstantes.CODIGO_TIENE_FACTURA_ELECTRONICA);
					dataGestor.create(empresaFacturaElectronicaDTO);
				} else {
					empresaExistenteRuc.setNombreCompleto(empresadto.getRazonSocialEmpresa());
					empresaExistenteRuc.setNumeroRuc(empresadto.getNumeroRuc());
					dataGestor.update(empresaExistenteRuc);
				}
			}

		} catch (Exception e) {
			// Every failure, including a DAOException, is wrapped unchanged in
			// CorporativoException.
			throw new CorporativoException(e);
		}
	}

	/**
	 * Saves each location of a company in the order of the collection. It runs only when
	 * tieneLocalizaciones is TRUE, and a null flag throws.
	 */
	private void registrarLocalizacionesEmpresa(EmpresaVO empresaVO) throws CorporativoException {
		EmpresaDTO empresadto = (EmpresaDTO) empresaVO.getBaseDTO();
		if (empresadto.getTieneLocalizaciones().booleanValue()) {
			for (LocalizacionDTO localizacion : empresadto.getLocalizaciones()) {
				// Each location is wrapped in a new VO that inherits the company's MAX flag and,
				// when present, its user id on both the VO and the DTO. The location also receives
				// the company's codigoCompania and codigoEmpresa, so new companies propagate their
				// fresh codes.
				LocalizacionVO localizacionVO = new LocalizacionVO(localizacion);
				localizacionVO.setIntegracionMAX(empresaVO.getIntegracionMAX());
				if (StringUtils.isNotEmpty(empresaVO.getUserId())) {
					localizacionVO.getBaseDTO().setUserId(empresaVO.getUserId());
					localizacionVO.setUserId(empresaVO.getUserId());
				}

				((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().setCodigoCompania(empresadto.getId().getCodigoCompania());
				((LocalizacionDTO) localizacionVO.getBaseDTO()).setCodigoEmpresa(empresadto.getId().getCodigoEmpresa());

				try {
					localizacionVO.setEmpresaLocalizacion((EmpresaDTO) empresaVO.getBaseDTO());
					// A location without a code is new. One with a code is created only when no
					// row matches it, and crearLocalizacion then replaces that code with a new
					// sequence value.
					if (localizacion.getId().getCodigoLocalizacion() == null) {
						crearLocalizacion(localizacionVO);
					} else {
						LocalizacionDTO localizacionExistente = new LocalizacionDTO();
						localizacionExistente.setId(localizacion.getId());
						Long countLocalizacion = dataGestor.findCount(localizacionExistente);
						if (countLocalizacion.longValue() == 0L) {
							crearLocalizacion(localizacionVO);
						} else {
							// The contact lists go to the location only when an activation or
							// inactivation list has entries. Otherwise only the "inactivate all"
							// list is passed on, when it is non-empty. The same company-level
							// lists are passed to every existing location in the loop.
							if ((empresaVO.getListaContactosActivar() == null || empresaVO.getListaContactosActivar().isEmpty())
									&& (empresaVO.getListaContactosInactivar() == null || empresaVO.getListaContactosInactivar().isEmpty()
											|| localizacionExistente.getId().getCodigoLocalizacion() == null)) {
								if (empresaVO.getListaContactosInactivarTodos() != null && !empresaVO.getListaContactosInactivarTodos().isEmpty()) {
									localizacionVO.setListaContactosInactivarTodos(empresaVO.getListaContactosInactivarTodos());
								}
							} else {
								localizacionVO.setListaContactosActivar(empresaVO.getListaContactosActivar());
								localizacionVO.setListaContactosInactivar(empresaVO.getListaContactosInactivar());
								if (empresaVO.getListaContactosInactivarTodos() != null && !empresaVO.getListaContactosInactivarTodos().isEmpty()) {
									localizacionVO.setListaContactosInactivarTodos(empresaVO.getListaContactosInactivarTodos());
								}
							}

							// Existing locations go through the full update path, which may call
							// Sistar and SIC for each one.
							actualizarLocalizacion(localizacionVO);
						}
					}
				} catch (Exception e) {
					// The location VO's messages, for example the "matriz already exists" error
					// from crearLocalizacion, become the company VO's messages. The loop then
					// aborts, so later locations are not processed.
					empresaVO.setMensajesError(localizacionVO.getMensajesError());
					throw new CorporativoException(e);
				}
			}
		}

	}

	/**
	 * Sends one location's company and main-contact data to Sistar as a JSON string. Failures are
	 * recorded on the VO and through empresaDAO instead of being propagated, so callers such as
	 * actualizarLocalizacion carry on after a failed call.
	 */
	public void llamarWsSistar(LocalizacionVO localizacionVO) {
		// Both gates must hold: the "web.services.empresas" message must parse as true, because
		// Boolean.parseBoolean treats anything else as false, and the location must be marked as a
		// Supermaxi affiliate. Otherwise the method does nothing.
		if (Boolean.parseBoolean(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.web.services.empresas"))
				&& CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO.equals(((LocalizacionDTO) localizacionVO.getBaseDTO()).getEsAfiliadoSupermaxi())) {
			JSONObject json = new JSONObject();
			json.put("numeroRuc", localizacionVO.getEmpresaLocalizacion().getNumeroRuc());
			json.put("valorTipoDocumento", localizacionVO.getEmpresaLocalizacion().getValorTipoDocumento());
			json.put("actividadEmpresa", localizacionVO.getEmpresaLocalizacion().getActividadEmpresa());
			json.put("nombreCortoEmpresa", localizacionVO.getEmpresaLocalizacion().getNombreCortoEmpresa());
			json.put("nombreComercialEmpresa", localizacionVO.getEmpresaLocalizacion().getNombreComercialEmpresa());
			json.put("razonSocialEmpresa", localizacionVO.getEmpresaLocalizacion().getRazonSocialEmpresa());
			json.put("descripcionLocalizacion", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getDescripcionLocalizacion());
			json.put("codigoJDE", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getCodigoJDE());
			json.put("actividadLocalizacion", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getActividadLocalizacion());
			// A missing main contact is replaced by an empty DTO on the location itself. The
			// address, phone and email keys are then sent with null values, and the DTO stays
			// replaced after the call.
			if (((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO() == null) {
				((LocalizacionDTO) localizacionVO.getBaseDTO()).setContactoPrincipalDTO(new DatoContactoPersonaLocalizacionDTO());
			}

			json.put("callePrincipalDireccionPrincipal", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO().getCallePrincipalDireccionPrincipal());
			json.put("numeroDireccionPrincipal", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO().getNumeroDireccionPrincipal());
			json.put("calleTransversalDireccionPrincipal", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO().getCalleTransversalDireccionPrincipal());
			json.put("codigoParroquiaDireccionPrincipal", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO().getCodigoParroquiaDireccionPrincipal());
			json.put("codigoCiudadDireccionPrincipal", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO().getCodigoCiudadDireccionPrincipal());
			json.put("numeroTelefonicoPrincipal", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO().getNumeroTelefonicoPrincipal());
			json.put("numeroFax", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO().getNumeroFax());
			json.put("emailPrincipal", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO().getEmailPrincipal());
			json.put("esAfiliadoSupermaxi", ((LocalizacionDTO) localizacionVO.getBaseDTO()).getEsAfiliadoSupermaxi());

			try {
				// The service answer is expected as JSON of the form {"respuesta":{"estado":...}}.
				String result = IntegracionSistarUtil.llamarWebServiceActualizarEmpresa(json.toString());
				JSONObject jsonResult = null;

				try {
					JSONParser parser = new JSONParser();
					jsonResult = (JSONObject) parser.parse(result);
				} catch (ParseException e) {
					CorporativoLogger.LOG.error(result);
					throw new CorporativoException("Error al parsear el resultado ws llamarWebServiceActualizarEmpresa", e);
				}

				// A reply without "respuesta" or "estado" throws a NullPointerException, which the
				// outer catch treats like any other failure.
				JSONObject structureResult = (JSONObject) jsonResult.get("respuesta");
				String tipoError = structureResult.get("estado").toString();
				// Estado "3" marks the location with a Sistar error, but no database write is made
				// for it here. Any other estado is logged as success.
				if ("3".equals(tipoError)) {
					CorporativoLogger.LOG.error(result);
					localizacionVO.setErrorWebServiceSistar(Boolean.valueOf(true));
				} else {
					CorporativoLogger.LOG.info("Integracion con el sistar exitosa.", structureResult);
				}
			} catch (Exception e) {
				// Any failure, including the parse error thrown just above, sets the error flag
				// and saves it through actualizarParametroIntegracionSistar. Only a failure of
				// that save escapes, as CorporativoException.
				try {
					localizacionVO.setErrorWebServiceSistar(Boolean.valueOf(true));
					empresaDAO.actualizarParametroIntegracionSistar(localizacionVO);
				} catch (Exception ex) {
					throw new CorporativoException(ex.getMessage(), ex);
				}
			}
		}

	}

	/**
	 * Fills catalog codes and defaults on the company DTO and derives the document type from the
	 * RUC. Any failure, including a validator error on a bad RUC, becomes CorporativoException.
	 */
	private void prepararRegistroEmpresa(EmpresaVO empresaVO) throws CorporativoException {
		try {
			EmpresaDTO empresadto = (EmpresaDTO) empresaVO.getBaseDTO();
			// The RUC classification drives both the stored company type and the document-type
			// decision below.
			TipoEmpresaEnum tipoEmpresa = validador.validateTipoRUC(empresadto.getNumeroRuc());
			empresadto.setTipoEmpresa(empresasUtil.getTipoEmpresaDeRUC(tipoEmpresa));
			empresadto.setTipoEmpresaTIC(TiposCatalogoConstantes.TIPO_EMPRESA);
			empresadto.setOrigenDatoTIC(TiposCatalogoConstantes.TIPO_ORIGEN_DATO);
			empresadto.setEstadoEmpresaTIC(TiposCatalogoConstantes.TIPO_ESTADO_EMPRESA);
			// Each of estado, observaciones, origenDato and actividad is set only when it is null
			// or empty, so values sent by the caller are kept.
			if (StringUtils.isEmpty(empresadto.getEstadoEmpresa())) {
				empresadto.setEstadoEmpresa(CorporativoConstantes.ESTADO_ACTIVO);
			}

			if (StringUtils.isEmpty(empresadto.getObservacionesEmpresa())) {
				empresadto.setObservacionesEmpresa(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.empresa.observaciones"));
			}

			if (StringUtils.isEmpty(empresadto.getOrigenDato())) {
				empresadto.setOrigenDato(CorporativoConstantes.ORIGEN_DATO_CORPORATIVO);
			}

			if (StringUtils.isEmpty(empresadto.getActividadEmpresa())) {
				empresadto.setActividadEmpresa(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.empresa.actividad"));
			}

			// The catalog document-type code is always overwritten, while the document value is
			// chosen below.
			empresadto.setCodigoTipoDocumento(TiposCatalogoConstantes.TIPO_DOCUMENTO_EMPRESA);
			// NOVALIDA, FICTICIA and INTERNACIONAL all get the international document value.
			// NATURAL is rejected, and every other type is stored as RUC.
			if (!tipoEmpresa.equals(TipoEmpresaEnum.NOVALIDA) && !tipoEmpresa.equals(TipoEmpresaEnum.FICTICIA)
					&& !tipoEmpresa.equals(TipoEmpresaEnum.INTERNACIONAL)) {
				if (tipoEmpresa.equals(TipoEmpresaEnum.NATURAL)) {
					// The error list is replaced, not appended to, so a natural-person RUC leaves
					// exactly this one message and drops any earlier ones.
					empresaVO.setMensajesError(new ArrayList());
					empresaVO.getMensajesError().add(CorporativoMensajes.getInstancia().getString("error.empresa.ruc.natural"));
					CorporativoLogger.LOG.info(CorporativoMensajes.getInstancia().getString("error.empresa.ruc.natural"));
				} else {
					empresadto.setValorTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC);
				}
			} else {
				// This branch is how fictitious RUCs, such as those from findNextRucFicticio, and
				// unclassifiable numbers are still accepted.
				empresadto.setValorTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_INTERNACIONAL);
			}

		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Updates a location and its contacts in a fixed order: the Sistar call, the row update,
	 * contact activation and inactivation, "inactivate all", the main contact, related contacts,
	 * and finally SIC. Any exception is wrapped in CorporativoException.
	 */
	public void actualizarLocalizacion(LocalizacionVO localizacionVO) throws CorporativoException {
		try {
			// Sistar runs before the update, and its own failures are swallowed, so a failed
			// Sistar call does not block the database update.
			llamarWsSistar(localizacionVO);
			dataGestor.update(localizacionVO);
			// By Java precedence, this runs when the activation list has entries, or when the
			// inactivation list has entries and the location has a code.
			if ((localizacionVO.getListaContactosActivar() != null && !localizacionVO.getListaContactosActivar().isEmpty())
					|| localizacionVO.getListaContactosInactivar() != null && !localizacionVO.getListaContactosInactivar().isEmpty()
							&& ((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().getCodigoLocalizacion() != null) {
				activarInactivarDatoContactoPersonaLocalizacionDTO(localizacionVO.getListaContactosActivar(), localizacionVO.getListaContactosInactivar(),
						((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().getCodigoLocalizacion());
			}

			// The "inactivate all" list is applied after the selective changes, so a contact in
			// both ends up inactive.
			if (localizacionVO.getListaContactosInactivarTodos() != null && !localizacionVO.getListaContactosInactivarTodos().isEmpty()) {
				datosContactoPersonaLocalizacionColInactivarTodos(localizacionVO.getListaContactosInactivarTodos(),
						((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().getCodigoLocalizacion());
			}

			CorporativoLogger.LOG.info("Se actualizo la localizacion " + ((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().getCodigoLocalizacion());
			// The main contact is registered only when the location carries one.
			if (((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO() != null) {
				CorporativoLogger.LOG.info("Se registrara el contacto personal");
				datosContactoLocalizacionGestor.registrarContactoPrincipal(localizacionVO);
				CorporativoLogger.LOG.info("El contacto principal se guardo correctamente");
			}

			Collection collectionContactoPersonaLocalizacionRelacionadoDTOs;
			// A location holding contactosRelacionados saves just those filtered to this location.
			// The item-list path below runs only when that flag is false.
			if (((LocalizacionDTO) localizacionVO.getBaseDTO()).getTieneContactosRelacionados().booleanValue()) {
				collectionContactoPersonaLocalizacionRelacionadoDTOs = ContactosUtil.filterContactoRelacionadoByCodigoEntidad(
						((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactosRelacionados(),
						((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().getCodigoLocalizacion(), ContactEntityType.LOCATION);
				if (CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionRelacionadoDTOs)) {
					datosContactoLocalizacionGestor.saveRelatedContacts(collectionContactoPersonaLocalizacionRelacionadoDTOs,
							((LocalizacionDTO) localizacionVO.getBaseDTO()).getUserId());
				}
			} else if (((LocalizacionDTO) localizacionVO.getBaseDTO()).getTieneListaDatosContactoRelacionados().booleanValue()
					|| CollectionUtils.isNotEmpty(((LocalizacionDTO) localizacionVO.getBaseDTO()).getLstContactoRelacionadoAnteriorDTO())) {
				// Related contacts are rebuilt from the previous and current lists when either is
				// present, so clearing every current entry still reaches the gestor with the
				// previous ones.
				CorporativoLogger.LOG.info("Ingresando a guardar contactos relacionados");
				collectionContactoPersonaLocalizacionRelacionadoDTOs = datosContactoLocalizacionGestor
						.buildRelatedContactsBeforeSave(((LocalizacionDTO) localizacionVO.getBaseDTO()).getLstContactoRelacionadoAnteriorDTO(),
								((LocalizacionDTO) localizacionVO.getBaseDTO()).getListaDatosContactoRelacionados(),
								((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().getCodigoLocalizacion(), ContactEntityType.LOCATION);
				if (CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionRelacionadoDTOs)) {
					CorporativoLogger.LOG.info("Se guardara {} contactos relacionadados con item", collectionContactoPersonaLocalizacionRelacionadoDTOs.size());
					datosContactoLocalizacionGestor.saveRelatedContacts(collectionContactoPersonaLocalizacionRelacionadoDTOs,
							((LocalizacionDTO) localizacionVO.getBaseDTO()).getUserId());
					CorporativoLogger.LOG.info("Contactos relacionados con items se guardos correctamente");
				}

				// A second save, taking both lists directly, runs only when the current list has
				// entries.
				if (CollectionUtils.isNotEmpty(((LocalizacionDTO) localizacionVO.getBaseDTO()).getListaDatosContactoRelacionados())) {
					datosContactoLocalizacionGestor.saveRelatedContacts(((LocalizacionDTO) localizacionVO.getBaseDTO()).getLstContactoRelacionadoAnteriorDTO(),
							((LocalizacionDTO) localizacionVO.getBaseDTO()).getListaDatosContactoRelacionados(),
							((LocalizacionDTO) localizacionVO.getBaseDTO()).getUserId(), null);
					CorporativoLogger.LOG.info("Contactos relacionados guardaos correctamente");
				}
			}

			// SIC is pushed with the location's codigoEmpresa, so the whole company is integrated
			// again after each location update. A null integracionMAX throws.
			if (localizacionVO.getIntegracionMAX().booleanValue()) {
				integracionDatosCorporativosProveedorSIC.integrarDatosPersonaSIC(((LocalizacionDTO) localizacionVO.getBaseDTO()).getCodigoEmpresa(),
						TipoEntidad.EMPRESA);
			}

		} catch (DAOException e) {
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Returns true when at least one stored contact has a person code in codigoPersona and also a
	 * contact type in codigoTipoContacto. For example, with persons {5} and types {"T"}, a contact
	 * (5,"T") matches, while (5,"X") and (6,"T") do not.
	 */
	public Boolean existeContacto(Collection<DatoContactoPersonaLocalizacionDTO> contactosGuardados, final Long[] codigoPersona, final String[] codigoTipoContacto) {
		Boolean existeContacto = Boolean.valueOf(false);
		Predicate predicate1 = new Predicate() {
			public boolean evaluate(Object arg0) {
				DatoContactoPersonaLocalizacionDTO item = (DatoContactoPersonaLocalizacionDTO) arg0;
				return ArrayUtils.contains(codigoPersona, item.getCodigoPersona());
			}
		};
		Collection<DatoContactoPersonaLocalizacionDTO> listaResultante = new ArrayList();
		// The first pass keeps contacts of the given persons. ArrayUtils.contains returns false
		// for a null array, so a null codigoPersona yields false.
		CollectionUtils.select(contactosGuardados, predicate1, listaResultante);
		if (CollectionUtils.isNotEmpty(listaResultante)) {
			// The second pass checks the type on the same contacts, so both conditions must hold
			// for one single contact, not across different ones.
			Predicate predicate2 = new Predicate() {
				public boolean evaluate(Object arg0) {
					DatoContactoPersonaLocalizacionDTO item = (DatoContactoPersonaLocalizacionDTO) arg0;
					return ArrayUtils.contains(codigoTipoContacto, item.getCodigoTipoContacto());
				}
			};
			Collection<DatoContactoPersonaLocalizacionDTO> listaResultanteFinal = new ArrayList();
			CollectionUtils.select(listaResultante, predicate2, listaResultanteFinal);
			if (!listaResultanteFinal.isEmpty()) {
				existeContacto = Boolean.valueOf(true);
			}
		}

		return existeContacto;
	}

	/**
	 * Validates the company first. Only a company saved without errors gets its location created.
	 * The location must already carry its codigoCompania, because only codigoEmpresa is copied
	 * from the company here.
	 */
	public void crearEmpresaLocalizacion(LocalizacionVO localizacionVO, EmpresaVO empresaVO) throws CorporativoException {
		if (!this.validaCampos(empresaVO).getHayMensajesErrores()) {
			crearEmpresa(empresaVO);
			// Duplicate-RUC and natural-person errors from crearEmpresa stop the location from
			// being created, without an exception.
			if (CollectionUtils.isEmpty(empresaVO.getMensajesError())) {
				((LocalizacionDTO) localizacionVO.getBaseDTO()).setCodigoEmpresa(((EmpresaDTO) empresaVO.getBaseDTO()).getId().getCodigoEmpresa());
				crearLocalizacion(localizacionVO);
			}
		}

	}

	/**
	 * Creates a location under its company and keeps at most one matriz per company: the first
	 * location becomes the matriz, and a second matriz is rejected.
	 */
	public void crearLocalizacion(LocalizacionVO localizacionVO) throws CorporativoException {
		LocalizacionDTO localizacionDTO = (LocalizacionDTO) localizacionVO.getBaseDTO();
		LocalizacionDTO buscarlocalizacionDTO = new LocalizacionDTO();
		buscarlocalizacionDTO.getId().setCodigoCompania(localizacionDTO.getId().getCodigoCompania());
		buscarlocalizacionDTO.setCodigoEmpresa(localizacionDTO.getCodigoEmpresa());
		// The search finds any existing matriz for this company and empresa pair, whatever its
		// state.
		buscarlocalizacionDTO.setTipoLocalizacion(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ);

		try {
			Collection<LocalizacionDTO> colecionLocalizacion = dataGestor.findObjects(new BaseVO(buscarlocalizacionDTO));
			// Asking for a new matriz when one exists fills the VO's messages and throws, and
			// nothing is written.
			if (CollectionUtils.isNotEmpty(colecionLocalizacion) && CorporativoConstantes.TIPOLOCALIZACION_MATRIZ.equals(localizacionDTO.getTipoLocalizacion())) {
				localizacionVO.setMensajesError(new ArrayList(1));
				localizacionVO.getMensajesError().add(CorporativoMensajes.getInstancia().getString("error.empresa.matrizexistente"));
				throw new CorporativoException(CorporativoMensajes.getInstancia().getString("error.empresa.matrizexistente"));
			}

			// A company with no matriz yet gets this location as its matriz, whatever type the
			// caller asked for.
			if (CollectionUtils.isEmpty(colecionLocalizacion)) {
				localizacionDTO.setTipoLocalizacion(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ);
			}
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}

		// The code comes from the company's location sequence and always replaces any code the DTO
		// held. This is why registrarLocalizacionesEmpresa can pass a location whose code matched
		// no row.
		localizacionDTO.getId().setCodigoLocalizacion(getLocalizacionSecuence(localizacionDTO.getId().getCodigoCompania()));
		localizacionDTO.setEstadoLocalizacionTIC(TiposCatalogoConstantes.ESTADO_LOCALIZACION);
		localizacionDTO.setTipoLocalizacionTIC(TiposCatalogoConstantes.TIPO_LOCALIZACION);
		if (StringUtils.isEmpty(localizacionDTO.getEstadoLocalizacion())) {
			localizacionDTO.setEstadoLocalizacion(CorporativoConstantes.ESTADO_ACTIVO);
		}

		if (StringUtils.isEmpty(localizacionDTO.getActividadLocalizacion())) {
			localizacionDTO.setActividadLocalizacion(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.localizacion.actividad"));
		}

		if (StringUtils.isEmpty(localizacionDTO.getDescripcionLocalizacion())) {
			localizacionDTO.setDescripcionLocalizacion(CorporativoConstantes.DESCRIPCION_LOCALIZACION);
		}

		// Locations are not Sistar affiliates unless the caller says so, which keeps
		// llamarWsSistar from running for them later.
		if (StringUtils.isEmpty(localizacionDTO.getEsAfiliadoSupermaxi())) {
			localizacionDTO.setEsAfiliadoSupermaxi(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
		}

		try {
			// The location row is written before any contacts, since they refer to its new code.
			dataGestor.create(localizacionVO);
			if (((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactoPrincipalDTO() != null) {
				datosContactoLocalizacionGestor.registrarContactoPrincipal(localizacionVO);
			}

			Collection collectionContactoPersonaLocalizacionRelacionadoDTOs;
			// The freshly generated location code is stamped on each related contact before the
			// branches below read them.
			if (((LocalizacionDTO) localizacionVO.getBaseDTO()).getTieneListaDatosContactoRelacionados().booleanValue()) {
				for (DatoContactoPersonaLocalizacionDTO datoContacto : ((LocalizacionDTO) localizacionVO.getBaseDTO()).getListaDatosContactoRelacionados()) {
					datoContacto.setCodigoLocalizacion(((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().getCodigoLocalizacion());
				}
			}

			// As in actualizarLocalizacion, contactosRelacionados take priority over the item
			// list. Here, though, the item path runs only on its flag, and its final four-argument
			// save is not guarded by a non-empty check.
			if (((LocalizacionDTO) localizacionVO.getBaseDTO()).getTieneContactosRelacionados().booleanValue()) {
				collectionContactoPersonaLocalizacionRelacionadoDTOs = ContactosUtil.filterContactoRelacionadoByCodigoEntidad(
						((LocalizacionDTO) localizacionVO.getBaseDTO()).getContactosRelacionados(),
						((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().getCodigoLocalizacion(), ContactEntityType.LOCATION);
				if (CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionRelacionadoDTOs)) {
					datosContactoLocalizacionGestor.saveRelatedContacts(collectionContactoPersonaLocalizacionRelacionadoDTOs,
							((LocalizacionDTO) localizacionVO.getBaseDTO()).getUserId());
				}
			} else if (((LocalizacionDTO) localizacionVO.getBaseDTO()).getTieneListaDatosContactoRelacionados().booleanValue()) {
				// Builds related contacts from the previous and current lists for the new
				// location, then saves them.
				CorporativoLogger.LOG.info("Ingresando a guardar contactos relacionados");
				collectionContactoPersonaLocalizacionRelacionadoDTOs = datosContactoLocalizacionGestor
						.buildRelatedContactsBeforeSave(((LocalizacionDTO) localizacionVO.getBaseDTO()).getLstContactoRelacionadoAnteriorDTO(),
								((LocalizacionDTO) localizacionVO.getBaseDTO()).getListaDatosContactoRelacionados(),
								((LocalizacionDTO) localizacionVO.getBaseDTO()).getId().getCodigoLocalizacion(), ContactEntityType.LOCATION);
				if (CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionRelacionadoDTOs)) {
					CorporativoLogger.LOG.info("Se guardara {} contactos relacionadados con item", collectionContactoPersonaLocalizacionRelacionadoDTOs.size());
					datosContactoLocalizacionGestor.saveRelatedContacts(collectionContactoPersonaLocalizacionRelacionadoDTOs,
							((LocalizacionDTO) localizacionVO.getBaseDTO()).getUserId());
					CorporativoLogger.LOG.info("Contactos relacionados con items se guardos correctamente");
				}

				// This save runs whenever the flag path is taken, even when the built collection
				// above was empty.
				datosContactoLocalizacionGestor.saveRelatedContacts(((LocalizacionDTO) localizacionVO.getBaseDTO()).getLstContactoRelacionadoAnteriorDTO(),
						((LocalizacionDTO) localizacionVO.getBaseDTO()).getListaDatosContactoRelacionados(),
						((LocalizacionDTO) localizacionVO.getBaseDTO()).getUserId(), null);
				CorporativoLogger.LOG.info("Contactos relacionados guardaos correctamente");
			}

		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * These are plain create and update wrappers. Only DAOException is converted to
	 * CorporativoException.
	 */
	public void crearFuncionarioPersonaLocalizacion(BaseVO<FuncionarioPersonaLocalizacionDTO> funcionarioPersonaLocalizacionVO) throws CorporativoException {
		try {
			dataGestor.create(funcionarioPersonaLocalizacionVO);
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}

	public void actualizarFuncionarioPersonaLocalizacion(BaseVO<FuncionarioPersonaLocalizacionDTO> funcionarioPersonaLocalizacionVO) throws CorporativoException {
		try {
			dataGestor.update(funcionarioPersonaLocalizacionVO);
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Builds the next fictitious RUC from the configured prefix and suffix around a database
	 * sequence read in the configured schema. Any failure, including missing messages, becomes
	 * CorporativoException.
	 */
	public String findNextRucFicticio() throws CorporativoException {
		try {
			String prefijoRuc = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.empresa.rucficticio.prefijo");
			String sufijoRuc = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.empresa.rucficticio.sufijo");
			String esquema = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo");
			String nombreSecuencia = "SSPCOSECRUCFIC";
			String valorSecuencia = (String) dataGestor.findNextSequenceValue(esquema, nombreSecuencia, String.class, null);
			StringBuilder valorSecuenciaBuilder = new StringBuilder();
			// The sequence value is left-padded with zeros to seven characters. For example, "42"
			// becomes "0000042". A longer value such as "12345678" is kept whole, not truncated.
			valorSecuenciaBuilder.append(prefijoRuc).append(StringUtils.leftPad(valorSecuencia, 7, '0')).append(sufijoRuc);
			return valorSecuenciaBuilder.toString();
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Goes straight to the DAO, with no defaults or validation applied to the arguments.
	 */
	public EmpresaDTO findEmpresa(String numRuc, String estadoEmp) throws CorporativoException {
		return empresaDAO.findEmpresa(numRuc, estadoEmp);
	}

	/**
	 * Goes straight to the DAO, and the caller supplies every filter, including the type catalog
	 * code and value.
	 */
	public LocalizacionDTO findLocalizacionMatriz(Long codigoEmpresa, String estadoLocalizacion, Integer tipoLocTIC, String tipoLocValor) throws CorporativoException {
		return empresaDAO.findLocalizacionMatriz(codigoEmpresa, estadoLocalizacion, tipoLocTIC, tipoLocValor);
	}

	/**
	 * Activates the first list and inactivates the second, together with each contact's relation
	 * rows at the given location. Every change is written as user "FRM0". Any failure, including a
	 * null estado, becomes CorporativoException and ends the loop partway, so earlier updates are
	 * not undone here.
	 */
	public void activarInactivarDatoContactoPersonaLocalizacionDTO(Collection<DatoContactoPersonaLocalizacionDTO> contactosActivar,
			Collection<DatoContactoPersonaLocalizacionDTO> contactosInactivar, Long localizacionEnc) {
		try {
			if (contactosActivar != null && !contactosActivar.isEmpty()) {
				for (DatoContactoPersonaLocalizacionDTO contActivar : contactosActivar) {
					// A contact is updated only when its state actually changes. Its relations are
					// still checked even when the contact was already active.
					if (contActivar.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) {
						contActivar.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						contActivar.setUserId("FRM0");
						dataGestor.update(contActivar);
					}

					// Relations are found by location plus the contact's secuencialContacto, and
					// only the inactive ones among them are switched on.
					ContactoPersonaLocalizacionRelacionadoDTO contPerLocRel = new ContactoPersonaLocalizacionRelacionadoDTO();
					contPerLocRel.setCodigoLocalizacion(localizacionEnc);
					contPerLocRel.setSecuencialContacto(((DatoContactoPersonaLocalizacionID) contActivar.getId()).getSecuencialContacto());
					Collection<ContactoPersonaLocalizacionRelacionadoDTO> datContRelEncCol = dataGestor.findObjects(contPerLocRel);
					if (datContRelEncCol != null) {
						for (ContactoPersonaLocalizacionRelacionadoDTO datConRelExiIna : datContRelEncCol) {
							if (datConRelExiIna.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) {
								datConRelExiIna.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
								datConRelExiIna.setUserId("FRM0");
								dataGestor.update(datConRelExiIna);
							}
						}
					}
				}
			}

			// This mirrors the activation loop: only active contacts and active relations are
			// switched off.
			if (contactosInactivar != null && !contactosInactivar.isEmpty()) {
				for (DatoContactoPersonaLocalizacionDTO contInactivar : contactosInactivar) {
					if (contInactivar.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) {
						contInactivar.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
						contInactivar.setUserId("FRM0");
						dataGestor.update(contInactivar);
					}

					ContactoPersonaLocalizacionRelacionadoDTO contPerLocRel = new ContactoPersonaLocalizacionRelacionadoDTO();
					contPerLocRel.setCodigoLocalizacion(localizacionEnc);
					contPerLocRel.setSecuencialContacto(((DatoContactoPersonaLocalizacionID) contInactivar.getId()).getSecuencialContacto());
					Collection<ContactoPersonaLocalizacionRelacionadoDTO> datContRelEncCol = dataGestor.findObjects(contPerLocRel);
					if (datContRelEncCol != null) {
						for (ContactoPersonaLocalizacionRelacionadoDTO datConRelExiIna : datContRelEncCol) {
							if (datConRelExiIna.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) {
								datConRelExiIna.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
								datConRelExiIna.setUserId("FRM0");
								dataGestor.update(datConRelExiIna);
							}
						}
					}
				}
			}

		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Inactivates every contact in the collection without checking its current state, then
	 * inactivates its relations at this location. A null collection does nothing.
	 */
	public void datosContactoPersonaLocalizacionColInactivarTodos(Collection<DatoContactoPersonaLocalizacionDTO> datContEncCol, Long localizacionEnc) {
		try {
			if (datContEncCol != null) {
				for (DatoContactoPersonaLocalizacionDTO datConExiIna : datContEncCol) {
					datConExiIna.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
					datConExiIna.setUserId("FRM0");
					dataGestor.update(datConExiIna);
					ContactoPersonaLocalizacionRelacionadoDTO contPerLocRel = new ContactoPersonaLocalizacionRelacionadoDTO();
					contPerLocRel.setCodigoLocalizacion(localizacionEnc);
					contPerLocRel.setSecuencialContacto(((DatoContactoPersonaLocalizacionID) datConExiIna.getId()).getSecuencialContacto());
					// The relation search is limited to active rows, so already inactive relations
					// are not rewritten.
					contPerLocRel.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					Collection<ContactoPersonaLocalizacionRelacionadoDTO> datContRelEncCol = dataGestor.findObjects(contPerLocRel);
					if (datContRelEncCol != null) {
						for (ContactoPersonaLocalizacionRelacionadoDTO datConRelExiIna : datContRelEncCol) {
							datConRelExiIna.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							datConRelExiIna.setUserId("FRM0");
							dataGestor.update(datConRelExiIna);
						}
					}
				}
			}

		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Must be set before findEmpresa, findLocalizacionMatriz or a failing Sistar call, since those
	 * use the DAO directly.
	 */
	public void setEmpresaDAO(EmpresaDAO empresaDAO) {
		this.empresaDAO = empresaDAO;
	}
}
