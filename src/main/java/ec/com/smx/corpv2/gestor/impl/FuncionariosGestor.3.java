package ec.com.smx.corpv2.gestor.impl;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioSublugarTrabajoRelacionadoDTO;
import ec.com.smx.corpv2.dto.id.AreaSublugarTrabajoID;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioSublugarTrabajoRelacionadoID;
import ec.com.smx.corpv2.dto.id.PersonaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.framework.common.util.ConverterUtil;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.frameworkv2.gestor.IJarimbaGestor;
import ec.com.smx.frameworkv2.gestor.ISecurityGestor;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Coordinates employee updates across the data gestor, profiles, the security store and the
 * optional Jarimba gestor. Every DAO or framework failure is rethrown as CorporativoException.
 */
public class FuncionariosGestor implements IFuncionariosGestor {

	private DataGestor dataGestor;
	private PerfilDAO perfilDAO;
	private ISecurityGestor securityGestor;
	private IJarimbaGestor jarimbaGestor;

	private IPerfilesGestor perfilesGestor;

	private FuncionarioDTO funcionario;

	@Override
	public void asignarFuncionarioSubLugarTrabajo(FuncionarioDTO funcionarioDTO, Collection<AreaTrabajoDTO> subLugares, Integer codigoAreaTrabajo) throws CorporativoException{
		try{
			String userAudit = funcionarioDTO.getUserId();
			List<Integer> codigoAreas = new ArrayList<Integer>();
			for (AreaTrabajoDTO areaTrabajo : subLugares){
				codigoAreas.add(areaTrabajo.getId().getCodigoAreaTrabajo());
			}
			
			Collection<AreaSublugarTrabajoDTO> subLugaresTrabajo = null;
			// With no requested codes the IN query is skipped and subLugaresTrabajo stays null.
			// Then nothing is created and all existing rows are deactivated.
			if(!codigoAreas.isEmpty()){
				AreaSublugarTrabajoDTO subLugar = new AreaSublugarTrabajoDTO();
				subLugar.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				subLugar.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
				
				subLugar.setCriteriaSearch(new CriteriaSearch());
				// Only sublugares of codigoAreaTrabajo whose code is in the list are returned. A
				// requested code that does not belong to this area yields no row and is silently
				// ignored.
				subLugar.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoAreaSublugarTrabajo", ComparatorTypeEnum.IN_COMPARATOR, new Object[]{codigoAreas}));
				subLugaresTrabajo = dataGestor.findObjects(subLugar);
			}
			
			FuncionarioSublugarTrabajoRelacionadoDTO subLugarAsignado = null;
			Collection<FuncionarioSublugarTrabajoRelacionadoDTO> subLugaresNuevos = new ArrayList<FuncionarioSublugarTrabajoRelacionadoDTO>();
			if(subLugaresTrabajo!=null){
				for(AreaSublugarTrabajoDTO subLugarTrabajo : subLugaresTrabajo){
					subLugarAsignado = new FuncionarioSublugarTrabajoRelacionadoDTO();
					subLugarAsignado.getId().setCodigoCompania(subLugarTrabajo.getId().getCodigoCompania());
					subLugarAsignado.getId().setCodigoAreaTrabajo(subLugarTrabajo.getId().getCodigoAreaTrabajo());
					subLugarAsignado.getId().setCodigoAreaSublugarTrabajo(subLugarTrabajo.getId().getCodigoAreaSublugarTrabajo());
					subLugarAsignado.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					subLugarAsignado.setEstado(Boolean.TRUE);
					
					subLugaresNuevos.add(subLugarAsignado);
				}
			}
			
			subLugarAsignado = new FuncionarioSublugarTrabajoRelacionadoDTO();
			subLugarAsignado.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
			subLugarAsignado.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
			subLugarAsignado.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
			
			// Filters only by company, employee and area, so it returns every relation of this
			// employee under the area, active or inactive.
			Collection<FuncionarioSublugarTrabajoRelacionadoDTO> subLugarExistente = dataGestor.findObjects(subLugarAsignado);
			if(subLugarExistente!=null){
				Collection<FuncionarioSublugarTrabajoRelacionadoDTO> subLugarEncontrado = new ArrayList<FuncionarioSublugarTrabajoRelacionadoDTO>();
				for (FuncionarioSublugarTrabajoRelacionadoDTO subLugarExi : subLugarExistente){
					// Cleared for each existing row, so it acts as a found flag for that row
					// alone.
					subLugarEncontrado.clear();
					for(FuncionarioSublugarTrabajoRelacionadoDTO subLugarFun : subLugaresNuevos){
						if(subLugarExi.getId().getCodigoAreaTrabajo().equals(subLugarFun.getId().getCodigoAreaTrabajo()) && 
								subLugarExi.getId().getCodigoAreaSublugarTrabajo().equals(subLugarFun.getId().getCodigoAreaSublugarTrabajo()) && 
								subLugarExi.getId().getCodigoCompania().equals(subLugarFun.getId().getCodigoCompania()) && 
								subLugarExi.getId().getCodigoFuncionario().equals(subLugarFun.getId().getCodigoFuncionario())){
							subLugarEncontrado.add(subLugarFun);
							break;
						}
					}
					if(subLugarEncontrado.isEmpty()){
						// Writes only when the state actually changes, so repeated calls with the
						// same list issue no updates. A null estado throws here.
						if(subLugarExi.getEstado().equals(Boolean.TRUE)){
							subLugarExi.setEstado(Boolean.FALSE);
							subLugarExi.setUserId(userAudit);
							dataGestor.update(subLugarExi);
						}	
					}else{
						if(subLugarExi.getEstado().equals(Boolean.FALSE)){
							subLugarExi.setEstado(Boolean.TRUE);
							subLugarExi.setUserId(userAudit);
							dataGestor.update(subLugarExi);
						}	
					}
						
					// Removing an existing one keeps it from being created again. The break right
					// after remove is required, because continuing the for-each after a remove
					// throws ConcurrentModificationException.
					for(FuncionarioSublugarTrabajoRelacionadoDTO subLugarNue : subLugaresNuevos){
						if(subLugarNue.getId().getCodigoAreaSublugarTrabajo().equals(subLugarExi.getId().getCodigoAreaSublugarTrabajo())){
							subLugaresNuevos.remove(subLugarNue);
							break;
						}
					}
				}
			}
			
			// What remains are requested sublugares with no prior relation. They are never created
			// as the default one.
			for(FuncionarioSublugarTrabajoRelacionadoDTO funSubLugar : subLugaresNuevos){
				funSubLugar.setUserId(userAudit);
				funSubLugar.setEsPorDefecto(Boolean.FALSE);
				dataGestor.create(funSubLugar);
			}
			
		} catch(DAOException e) {
			throw new CorporativoException(e);
		} catch(Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	@Override
	public void actualizarFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException {
		try {

			// Serialization deep copy taken before any step modifies the base DTO. The userId and
			// perfiles read later come from this snapshot, so the base DTO must be Serializable.
			FuncionarioDTO funcionario = (FuncionarioDTO) SerializationUtils.clone(funcionarioVO.getBaseDTO());
			//Validaciones preliminares para actualizar un funcionario
			if (funcionarioVO.getBaseDTO().getId().getCodigoFuncionario() == null || funcionarioVO.getBaseDTO().getId().getCodigoCompania() == null) {
				throw new InvalidParameterException("El codigo de compania y codigo de funcionario es requerido para actualizar el funcionario");
			}
			
			// Actualizar el usuario
			if(funcionarioVO.getBaseDTO().getTieneUsuario() && funcionarioVO.getPersistirUsuarioDelFuncionario()){
				CorporativoLogger.LOG.info("Entra a actualizar el usuario del funcionario");
				actualizarUsuario(funcionarioVO);
			}
			
			// Actualizar la persona o tomar su codigo
			if (funcionarioVO.isGuardarPersona()) {
				CorporativoLogger.LOG.info("Entra a actualizar la persona del funcionario");
				registrarPersonaDeFuncionario(funcionarioVO);
			} else if (SearchDTO.isLoaded(funcionarioVO.getBaseDTO().getPersonaDTO()) && funcionarioVO.getBaseDTO().getPersonaDTO().getId().getCodigoPersona() != null) {
				funcionarioVO.getBaseDTO().setCodigoPersona(funcionarioVO.getBaseDTO().getPersonaDTO().getId().getCodigoPersona());
			}	
			
			/* Tipo funcionario */
			if(funcionarioVO.getBaseDTO().getTienePersonaDTO() && funcionarioVO.getBaseDTO().getPersonaDTO() != null){
				funcionarioVO.getBaseDTO().setTipoFuncionario( (String) CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.persona" ) );
			} else {
				funcionarioVO.getBaseDTO().setTipoFuncionario( (String) CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.generico" ) );
			}
			
			// Actualizar el funcionario
			if(funcionarioVO.getPuedeActualizarFuncionario()) {
				CorporativoLogger.LOG.info("Entra a actualizar el  funcionario");
				
				/*validacion codigo y referencia area trabajo*/
				if (funcionarioVO.getBaseDTO().getCodigoAreaTrabajo() == null && funcionarioVO.getBaseDTO().getCodigoReferenciaAreaTrabajo() != null) {
					Integer codigoAreaTrabajo = findCodigoAreaTrabajoPorCodigoReferencia(funcionarioVO.getBaseDTO().getId().getCodigoCompania(), funcionarioVO.getBaseDTO().getCodigoReferenciaAreaTrabajo(), CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, Boolean.TRUE);
					funcionarioVO.getBaseDTO().setCodigoAreaTrabajo(codigoAreaTrabajo);
				} else if (funcionarioVO.getBaseDTO().getCodigoReferenciaAreaTrabajo() != null) {
					Integer codigoAreaTrabajo = findCodigoAreaTrabajoPorCodigoReferencia(funcionarioVO.getBaseDTO().getId().getCodigoCompania(), funcionarioVO.getBaseDTO().getCodigoReferenciaAreaTrabajo(), CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, Boolean.TRUE);
					funcionarioVO.getBaseDTO().setCodigoAreaTrabajo(codigoAreaTrabajo);
				}
				// A change of principal responsible clears both the type and its code before the
				// update is persisted.
				if(funcionarioVO.getCambioRespPrinc()){
					funcionarioVO.getBaseDTO().setTipoResponsable(null);
					funcionarioVO.getBaseDTO().setCodigoTipoResponsable(null);
				}
				
				dataGestor.update(funcionarioVO);

				// Restores the audit user from the snapshot so the sublugar, profile and
				// colaborador steps record the user received.
				funcionarioVO.setUserId(funcionario.getUserId());
				
				//Actualizar los sublugares de trabajo
				agregarSublugaresTrabajo(funcionarioVO.getBaseDTO());
				
				// Runs once per profile loaded in the snapshot. It is skipped when the collection
				// was not loaded or is empty.
				if (SearchDTO.isLoaded(funcionario.getFuncionarioPerfiles()) && CollectionUtils.isNotEmpty(funcionario.getFuncionarioPerfiles())) {
					for (FuncionarioPerfilDTO funcionarioPerfilDTO : funcionario.getFuncionarioPerfiles()) {
						perfilDAO.updateMassiveFuncionarioPerfil(
								funcionarioPerfilDTO.getId().getCodigoCompania(), funcionarioPerfilDTO.getId().getCodigoPerfil(),
								funcionarioPerfilDTO.getId().getCodigoFuncionario(), funcionario.getUserId(), 
								CorporativoConstantes.ESTADO_INACTIVO, CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO,
								CorporativoConstantes.ESTADO_ACTIVO, CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
					}
				}
			}
			
			// Crear relación con los perfiles
			if (funcionarioVO.getVistaPerfilesAsignarList() != null) {
				CorporativoLogger.LOG.info("Entra a crear la relacion con la lista de perfiles enviadas");
				// Passed as FALSE, so assignment does not check profiles already assigned.
				Boolean validarAsignados = Boolean.FALSE;
				perfilesGestor.asignarVistaPerfilesFuncionario(funcionario.getId(),funcionarioVO.getVistaPerfilesAsignarList(), funcionario.getUserId(), validarAsignados);
			}
			
			//Asignar perfil por defecto de colaborador. 
			//SI EL TIPO DE FUNCIONARIO ES DIFERENTE GENERICO ENTONCES LE ASIGNAMOS EL PERFIL
			if(!funcionarioVO.getBaseDTO().getTipoFuncionario().equals((String)CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.generico"))){
				perfilesGestor.asignarPerfilColaborador(funcionarioVO, funcionario);
				CorporativoLogger.LOG.info("Se asigno un perfil por defecto");
			}
			
			CorporativoLogger.LOG.info("Actualizacion del funcionario satisfactoria");
		} catch(DAOException e) {
			throw new CorporativoException(e);
		} catch (FrameworkException e) {
			throw new CorporativoException(e);
		}
	}
	
	@Override
	public void actualizarUsuario(FuncionarioVO funcionarioVO) throws CorporativoException {
		try {
			FuncionarioDTO funcionarioDTO = (FuncionarioDTO) funcionarioVO.getBaseDTO();
			UserDto userDto = funcionarioDTO.getUsuarioDTO();
			
			/** Datos de auditoria de la modificacion **/
			userDto.setLastModifierUserId(funcionarioDTO.getUserId());
			// Audit data is always overwritten with the employee's userId and the current date,
			// even when no other field changes.
			userDto.setLastModificationDate(ConverterUtil.getCurrentDate());
			
			if (StringUtils.isNotEmpty(funcionarioDTO.getUsuarioDTO().getUserEmail())) {
				userDto.setUserEmail(funcionarioDTO.getUsuarioDTO().getUserEmail());
			}
			if (StringUtils.isNotEmpty(funcionarioDTO.getUsuarioDTO().getUserCompleteName())) {
				userDto.setUserCompleteName(funcionarioDTO.getUsuarioDTO().getUserCompleteName());
			}
			if (StringUtils.isNotEmpty(funcionarioDTO.getUsuarioDTO().getUserName())) {
				userDto.setUserName(funcionarioDTO.getUsuarioDTO().getUserName());
			}
			if (StringUtils.isNotEmpty(funcionarioDTO.getUsuarioDTO().getUserPassword())) {
				userDto.setUserPassword(funcionarioDTO.getUsuarioDTO().getUserPassword());
			}
			if (StringUtils.isNotEmpty(funcionarioDTO.getUsuarioDTO().getUserPasswordEncrypted())) {
				userDto.setUserPasswordEncrypted(funcionarioDTO.getUsuarioDTO().getUserPasswordEncrypted());
			}
			if (funcionarioDTO.getUsuarioDTO().getUserPasswordCaducityDateS() != null) {
				userDto.setUserPasswordCaducityDateS(funcionarioDTO.getUsuarioDTO().getUserPasswordCaducityDateS());
			}
			if (funcionarioDTO.getUsuarioDTO().getUserSecretQuestion() != null) {
				userDto.setUserSecretQuestion(funcionarioDTO.getUsuarioDTO().getUserSecretQuestion());
			}
			if (funcionarioDTO.getUsuarioDTO().getUserSecretQuestionAnswer() != null) {
				userDto.setUserSecretQuestionAnswer(funcionarioDTO.getUsuarioDTO().getUserSecretQuestionAnswer());
			}
			// Picks the password sent to Jarimba: the plain password, or the raw one when it is
			// null or empty. It is chosen before updateUser runs.
			String password = null;
			if (StringUtils.isEmpty(userDto.getUserPassword())) {//si el userPassword llega null o vacio
				password = userDto.getUserRawPassword();
			} else {
				password = userDto.getUserPassword();
			}
			securityGestor.updateUser(userDto, null, null);
			
		 	//Solo si el gestor de Jarimba esta disponible
			if (jarimbaGestor != null && funcionarioVO.getPuedeActualizarPasswordJarimba()) {
				jarimbaGestor.changePassword(funcionarioDTO.getUsuarioDTO().getUserId(), password);
			}
			
		} catch(DAOException e) {
			throw new CorporativoException(e);
		} catch (FrameworkException e) {
			throw new CorporativoException(e);
		}
		
		
	}

	@Override
	public void actualizarClaveUsuario(UserDto usuarioDTO, String oldPassword, String newPassword, String expresionValidacion) throws CorporativoException {
		try {
			// The security store changes first. If it rejects the change, for example through the
			// validation expression, Jarimba is never touched.
			securityGestor.changePassword(usuarioDTO, oldPassword, newPassword, expresionValidacion);
			
			//Solo si el gestor de Jarimba esta disponible
			if (jarimbaGestor != null) {
				jarimbaGestor.changePassword(usuarioDTO.getUserId(), newPassword);
			}
			
		} catch(DAOException e) {
			throw new CorporativoException(e);
		} catch (FrameworkException e) {
			throw new CorporativoException(e);
		}
	}
}
