package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.PerfilDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaPerfilCompaniaSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaPerfilCompaniaSistemaID;
import ec.com.smx.corpv2.dto.id.VistaPerfilID;
import ec.com.smx.corpv2.dto.id.VistaPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDtoId;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import java.util.Collection;
import org.apache.commons.collections.CollectionUtils;

/**
 * Profile lookups for funcionarios and work areas, plus assignment of the collaborator profile.
 * Most finders pass straight to PerfilDAO. Some copy esAsignado into exists on each returned row.
 */
public class PerfilesGestor implements IPerfilesGestor {

	private DataGestor dataGestor; 
	
	// DAOs
	private PerfilDAO perfilDAO;
	
	/**
	 * Gives an internal funcionario the active collaborator profile and every access item of that
	 * profile for the company. Calling it again reactivates existing rows instead of creating
	 * duplicates.
	 */
	@Override
	public void asignarPerfilColaborador(FuncionarioVO funcionarioVO, FuncionarioDTO funcionario) throws DAOException, CorporativoException {
		
		// Collaborator becomes the default profile unless the funcionario already has an active
		// default profile other than collaborator.
		Boolean colaboradorSeraPorDefecto = Boolean.TRUE;
		
		CorporativoLogger.LOG.info("Ingresa al proceso de asignar un perfil colaborador el funcionario");		
		// Users that are not internal get nothing. getTipoUsuario() must not be null, since equals
		// is called on it.
		if (funcionarioVO.getTipoUsuario().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.usuario.interno"))) {
			
			// validar si tiene asignado algun perfil por defecto diferente a colaborador
			FuncionarioPerfilDTO funcionarioPerfilBase = new FuncionarioPerfilDTO();
			funcionarioPerfilBase.getId().setCodigoCompania(funcionario.getId().getCodigoCompania());
			funcionarioPerfilBase.getId().setCodigoFuncionario(funcionario.getId().getCodigoFuncionario());			
			funcionarioPerfilBase.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			funcionarioPerfilBase.setEsPerfilPorDefecto(Boolean.TRUE);
			
			// The NOT_IN filter on the collaborator code means only other default profiles count.
			// An existing collaborator default does not turn the flag off.
			funcionarioPerfilBase.addCriteriaSearchParameter("id.codigoPerfil", ComparatorTypeEnum.NOT_IN_COMPARATOR, new String[]{CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.perfil.colaborador")});
			Boolean existePerfilFuncionario = dataGestor.findExists(funcionarioPerfilBase);
			if(existePerfilFuncionario){
				// si ya tiene un perfil por defecto diferente asignado no asignará por defecto a colaborador
				colaboradorSeraPorDefecto = Boolean.FALSE;
				CorporativoLogger.LOG.info("El funcionario ya tiene perfil por defecto asignado. ");
			}
			
			CorporativoLogger.LOG.info("Entra a crear la relacion con el perfil colaborador con el funcionario {}",funcionario.getId().getCodigoFuncionario());
			CorporativoLogger.LOG.info("El codigo del perfil colaborador es: "+ CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.perfil.colaborador"));
			PerfilDTO perfilColaborador = new PerfilDTO();
	   		perfilColaborador.getId().setProfileId(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.perfil.colaborador"));
	   		perfilColaborador.setProfileStatus(Boolean.TRUE);
	   		
	   		// Nothing is assigned unless the collaborator profile exists with profileStatus TRUE.
	   		// The method only logs in that case.
	   		Boolean existePerfilColaborado = dataGestor.findExists(perfilColaborador);
	   		if(existePerfilColaborado){
	   			FuncionarioPerfilDTO funcionarioPerfil = new FuncionarioPerfilDTO();
	   			funcionarioPerfil.getId().setCodigoCompania(funcionario.getId().getCodigoCompania());
	   			funcionarioPerfil.getId().setCodigoPerfil(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.perfil.colaborador"));
	   			funcionarioPerfil.getId().setCodigoFuncionario(funcionario.getId().getCodigoFuncionario());
	   			
	   			// The lookup happens before estado and the default flag are set on the template.
	   			// That way an inactive row is still found and reactivated rather than created
	   			// again.
	   			FuncionarioPerfilDTO funcionarioPerfilResult = (FuncionarioPerfilDTO) dataGestor.findUnique(funcionarioPerfil);
	   			
	   			funcionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
	   			funcionarioPerfil.setEsPerfilPorDefecto(colaboradorSeraPorDefecto);
	   			funcionarioPerfil.setUserId(funcionario.getUserId());
	   			
		        if(funcionarioPerfilResult==null){
		        	dataGestor.create(funcionarioPerfil);
		        } else {
		        	// An assignment that is already active is left as it is, including its default
		        	// flag.
		        	if(!CorporativoConstantes.ESTADO_ACTIVO.equals(funcionarioPerfilResult.getEstado())){
			        	funcionarioPerfilResult.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			        	funcionarioPerfilResult.setEsPerfilPorDefecto(colaboradorSeraPorDefecto);
			        	funcionarioPerfilResult.setUserId(funcionario.getUserId());
			        	dataGestor.update(funcionarioPerfilResult);
		        	}
		        }
		        
		        // Options are synced on every call once the profile exists, even when the
		        // assignment was already active.
		        ProfileAccessItemDto profileAccessItemDto = new ProfileAccessItemDto();
		        profileAccessItemDto.getId().setCompanyId(funcionarioPerfil.getId().getCodigoCompania());
		        profileAccessItemDto.getId().setProfileId(funcionarioPerfil.getId().getCodigoPerfil());
	        	// Takes every access item of the collaborator profile for the company, across all
	        	// systems. The system code of each item becomes part of the option key.
	        	Collection<ProfileAccessItemDto> opcionesParaAsignar = (Collection<ProfileAccessItemDto>) dataGestor.findObjects(profileAccessItemDto);
	        	for(ProfileAccessItemDto opciones:opcionesParaAsignar){
	        			        		
                    FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
                    
                    // Llave única del perfil Funcionario
                    funcionarioPerfilOpcionDTO.getId().setCodigoCompania(opciones.getId().getCompanyId());
                    funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(funcionario.getId().getCodigoFuncionario());
                    funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(opciones.getId().getAccessItemId());
                    funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(opciones.getId().getProfileId());
                    funcionarioPerfilOpcionDTO.getId().setCodigoSistema(opciones.getId().getSystemId());
                    
                    // The key is built from company, funcionario, option, profile and system only.
                    // Any existing row is found whatever its state.
                    FuncionarioPerfilOpcionDTO funcionarioPerfilresult = (FuncionarioPerfilOpcionDTO) dataGestor.findUnique(funcionarioPerfilOpcionDTO);
                    if(funcionarioPerfilresult==null){
                    	funcionarioPerfilOpcionDTO.setEsAutorizado(Boolean.TRUE);
                    	funcionarioPerfilOpcionDTO.setEsAccesoDirecto(Boolean.FALSE);
                    	funcionarioPerfilOpcionDTO.setEstado(Boolean.TRUE);
                    	funcionarioPerfilOpcionDTO.setEsFavorito(Boolean.FALSE);
                    	funcionarioPerfilOpcionDTO.setUserId(funcionario.getUserId());
                    	dataGestor.create(funcionarioPerfilOpcionDTO);
                    } else {
                    	// Existing options are re-authorized and set active, and direct access is
                    	// turned off. esFavorito is kept, so only new rows start as not favourite.
                    	funcionarioPerfilresult.setEsAutorizado(Boolean.TRUE);
                    	funcionarioPerfilresult.setEsAccesoDirecto(Boolean.FALSE);
                    	funcionarioPerfilresult.setEstado(Boolean.TRUE);
                    	funcionarioPerfilresult.setUserId(opciones.getUserId());
                    	dataGestor.update(funcionarioPerfilresult);
                    }
	        		
	        	}
	        	 
	   		} else {
	   			CorporativoLogger.LOG.info("No se ha asignado un perfil colaborador al funcionario, no existe creado el perfil previamente.");
	   		}
			
		} else {
			CorporativoLogger.LOG.info("No se ha asignado un perfil colaborador porque el tipo de usuario no es interno");
		}
		
	}

	@Override
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(FuncionarioID funcionarioID) {
		Collection<VistaPerfilDTO> vistaPerfiles = perfilDAO.findPerfilesAsignadosDisponibles(funcionarioID);
		// The DAO result must not be null here. The opcion and funcionalidad variants check for
		// empty, but this one does not.
		for (VistaPerfilDTO vistaPerfil : vistaPerfiles) {
			// exists mirrors esAsignado, so assigned profiles show as existing for this
			// funcionario.
			vistaPerfil.setExists(vistaPerfil.getEsAsignado());
		}
		return vistaPerfiles;
		
	}

	@Override
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(
			AreaTrabajoID areaTrabajoID) {
		return perfilDAO.findPerfilesAsignadosDisponibles(areaTrabajoID);
	}

	@Override
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(
			FuncionarioID funcionarioID, VistaPerfilID vistaPerfilID) {
		
		Collection<VistaPerfilCompaniaSistemaDTO> vistaPerfilCompaniaSistemas = perfilDAO.findPerfilCompaniaSistemasAsignadosDisponibles(funcionarioID, vistaPerfilID);
		for (VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistema : vistaPerfilCompaniaSistemas) {
			// Same marking as for profiles: a company-system entry exists only when it is assigned
			// to the funcionario.
			vistaPerfilCompaniaSistema.setExists(vistaPerfilCompaniaSistema.getEsAsignado());
		}
		
		return vistaPerfilCompaniaSistemas;
	}
	
	@Override
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(Integer codigoCompania,
			VistaPerfilID vistaPerfilID) {
		return perfilDAO.findPerfilCompaniaSistemasAsignadosDisponibles(codigoCompania, vistaPerfilID);
	}

	@Override
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID) {
		return perfilDAO.findPerfilModulosAsignadosDisponibles(funcionarioID, vistaPerfilCompaniaSistemaID);
	}
	
	/**
	 * Overload that always passes validarAsignados as TRUE to the DAO.
	 */
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID,VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistema, Boolean loadAll) {
		Boolean validarAsignados = Boolean.TRUE;
		return perfilDAO.findPerfilModulosAsignadosDisponibles(funcionarioID,vistaPerfilCompaniaSistema, loadAll, validarAsignados);
	}

	@Override
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistema, Boolean loadAll, Boolean validarAsignados) {
		return perfilDAO.findPerfilModulosAsignadosDisponibles(funcionarioID,
				vistaPerfilCompaniaSistema, loadAll, validarAsignados);
	}

	@Override
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID) {
		return perfilDAO.findPerfilModulosAsignadosDisponibles(vistaPerfilCompaniaSistemaID);
	}

	@Override
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(VistaPerfilModuloID vistaPerfilModuloID) {
		return perfilDAO.findPerfilOpcionesAsignadosDisponibles(vistaPerfilModuloID);
	}
	
	@Override
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilModuloID vistaPerfilModuloID) {
		
		Collection<VistaPerfilOpcionDTO> vistaPerfilOpciones = perfilDAO.findPerfilOpcionesAsignadosDisponibles(funcionarioID,vistaPerfilModuloID);
		
		if (CollectionUtils.isNotEmpty(vistaPerfilOpciones)) {
			for (VistaPerfilOpcionDTO vistaPerfilOpcion : vistaPerfilOpciones) {
				// Marked only when the DAO returned a non-empty collection. A null result is
				// returned unchanged.
				vistaPerfilOpcion.setExists(vistaPerfilOpcion.getEsAsignado());
			}
		}
		
		return vistaPerfilOpciones;
	}
	
	@Override
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilOpcionID vistaPerfilOpcionID) {
		
		Collection<VistaPerfilFuncionalidadDTO> vistaPerfilFuncionalidades = perfilDAO.findPerfilFuncionalidadesAsignadosDisponibles(funcionarioID,vistaPerfilOpcionID);

		if (CollectionUtils.isNotEmpty(vistaPerfilFuncionalidades)) {
			
			for (VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidadDTO : vistaPerfilFuncionalidades) {
				
				// Same marking as for options, applied to funcionalidades.
				vistaPerfilFuncionalidadDTO.setExists(vistaPerfilFuncionalidadDTO.getEsAsignado());
				
			}
			
		}
		
		return vistaPerfilFuncionalidades;
	}

	@Override
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(VistaPerfilOpcionID vistaPerfilOpcionID) {
		return perfilDAO.findPerfilFuncionalidadesAsignadosDisponibles(vistaPerfilOpcionID);
	}
		
	@Override
	public Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(String codigoPerfil, Integer codigoCompania, String estado) throws CorporativoException {
		// Builds a search template from profile, company and state.
		FuncionarioPerfilDTO funPer = new FuncionarioPerfilDTO();
		funPer.getId().setCodigoPerfil(codigoPerfil);
		funPer.getId().setCodigoCompania(codigoCompania);
		funPer.setEstado(estado);
		funPer.setFuncionarioDTO(new FuncionarioDTO());
		// The same estado value filters both the profile assignment and the funcionario's own
		// state.
		funPer.getFuncionarioDTO().setEstadoFuncionario(estado);
		funPer.getFuncionarioDTO().setUsuarioDTO(new UserDto());	
		
		return dataGestor.findObjects(funPer);
	}
		
	@Override
	public Collection<VistaFuncionarioPerfilOpcionDTO> buscarVistaFuncionarioPerfilOpcionDocumento(String codigoPerfil,String codigoSistema,String codigoUsuarioFuncionario) throws CorporativoException {
		return perfilDAO.buscarVistaFuncionarioPerfilOpcionDocumento(codigoPerfil,codigoSistema, codigoUsuarioFuncionario);
	}

	
}
