package ec.com.smx.corpv2.gestor.impl;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilCompaniaSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaPerfilCompaniaSistemaID;
import ec.com.smx.corpv2.dto.id.VistaPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.VistaPerfilID;
import ec.com.smx.corpv2.dto.id.VistaPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.framework.common.util.predicate.EqualsCompositePredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.CollectionUtils;

/**
 * Manages the profiles assigned to a funcionario, along with their options and functionalities, by
 * persisting what the profile views select.
 */
public class PerfilesGestor implements IPerfilesGestor{

	private DataGestor dataGestor;
	
	/**
	 * Crea, reactiva o inactiva las funcionalidades del funcionario para la opcion de perfil indicada.
	 * 
	 * @param vistaPerfilOpcionDTO
	 * @param funcionarioID
	 * @param userId
	 */
	private void guardarFuncionalidades(VistaPerfilOpcionDTO vistaPerfilOpcionDTO, FuncionarioID funcionarioID, String userId){
		if(CollectionUtils.isNotEmpty(vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades())){
			for (VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidadDTO : vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades()) {
				FuncionarioPerfilFuncionalidadID funcionarioPerfilFuncionalidadID = new FuncionarioPerfilFuncionalidadID();
				funcionarioPerfilFuncionalidadID.setCodigoCompania(((VistaPerfilOpcionID)vistaPerfilOpcionDTO.getId()).getCodigoCompania());
				funcionarioPerfilFuncionalidadID.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
				funcionarioPerfilFuncionalidadID.setCodigoOpcion(((VistaPerfilOpcionID)vistaPerfilOpcionDTO.getId()).getCodigoOpcion());
				funcionarioPerfilFuncionalidadID.setCodigoFuncionalidad(((VistaPerfilFuncionalidadID)vistaPerfilFuncionalidadDTO.getId()).getCodigoFuncionalidad());
				funcionarioPerfilFuncionalidadID.setCodigoPerfil(((VistaPerfilOpcionID)vistaPerfilOpcionDTO.getId()).getCodigoPerfil());
				funcionarioPerfilFuncionalidadID.setCodigoSistema(((VistaPerfilOpcionID)vistaPerfilOpcionDTO.getId()).getCodigoSistema());
				if(!vistaPerfilFuncionalidadDTO.isExists()){
					// Las funcionalidades facultativas no asignadas no se guardan
					if(vistaPerfilFuncionalidadDTO.getEsFacultativo()
							&& (!vistaPerfilFuncionalidadDTO.getEsFacultativo() || !vistaPerfilFuncionalidadDTO.getEsAsignado())){
						// Only an optional functionality that is not assigned is skipped here,
						// since the condition reduces to esFacultativo && !esAsignado; a mandatory
						// one is created or reactivated even when it is not assigned.
						continue;
					}
					// This branch upserts by the full composite key, so a row left inactive by an
					// earlier revocation is reactivated instead of being created again with the
					// same key.
					FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO = dataGestor.findById(FuncionarioPerfilFuncionalidadDTO.class, funcionarioPerfilFuncionalidadID);
					if(funcionarioPerfilFuncionalidadDTO == null){
						funcionarioPerfilFuncionalidadDTO = new FuncionarioPerfilFuncionalidadDTO();
						funcionarioPerfilFuncionalidadDTO.setId(funcionarioPerfilFuncionalidadID);
						funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
						funcionarioPerfilFuncionalidadDTO.setUserId(userId);
						dataGestor.create(funcionarioPerfilFuncionalidadDTO);
						continue;
					}
					funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
					funcionarioPerfilFuncionalidadDTO.setUserId(userId);
					dataGestor.update(funcionarioPerfilFuncionalidadDTO);
					continue;
				}
				// An existing functionality that is still assigned matches neither branch and is
				// left unchanged; only an existing one that was unassigned is inactivated.
				if(vistaPerfilFuncionalidadDTO.isExists() && !vistaPerfilFuncionalidadDTO.getEsAsignado()){
					FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO = dataGestor.findById(FuncionarioPerfilFuncionalidadDTO.class, funcionarioPerfilFuncionalidadID);
					funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.FALSE);
					funcionarioPerfilFuncionalidadDTO.setUserId(userId);
					dataGestor.update(funcionarioPerfilFuncionalidadDTO);
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<FuncionarioPerfilDTO> asignarVistaPerfilesFuncionario(FuncionarioID funcionarioID, Collection<VistaPerfilDTO> funcionarioPerfiles,String userId, Boolean validarAsignados) throws CorporativoException{
		String MODIFIED = "isModified";
		for (VistaPerfilDTO vistaPerfilDTO : funcionarioPerfiles) {
			FuncionarioPerfilDTO funcionarioPerfilDTO;
			// The profile row is written only when the view carries an "isModified" dynamic
			// property with any non-null value, but the system, module and option tree below is
			// still walked for every profile.
			if(vistaPerfilDTO.getDynamicProperty(MODIFIED)!=null){
				FuncionarioPerfilID funcionarioPerfilID = new FuncionarioPerfilID();
				funcionarioPerfilID.setCodigoCompania(funcionarioID.getCodigoCompania());
				funcionarioPerfilID.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
				funcionarioPerfilID.setCodigoPerfil(((VistaPerfilID)vistaPerfilDTO.getId()).getCodigoPerfil());
				
				funcionarioPerfilDTO = dataGestor.findById(FuncionarioPerfilDTO.class, funcionarioPerfilID);
				// For a profile that already exists, the state follows esAsignado, so unchecking
				// it inactivates the row instead of deleting it.
				if(vistaPerfilDTO.isExists()){
	        		
					funcionarioPerfilDTO.setEsPerfilPorDefecto(vistaPerfilDTO.getEsPerfilPorDefecto());
					funcionarioPerfilDTO.setUserId(userId);
					funcionarioPerfilDTO.setEstado(vistaPerfilDTO.getEsAsignado()?CorporativoConstantes.ESTADO_ACTIVO:CorporativoConstantes.ESTADO_INACTIVO);
					dataGestor.update(funcionarioPerfilDTO);
	        		
	        	}else {
	        		
	        		// A profile that is new in the view is always saved as active, and an inactive
	        		// row with the same key is reused.
	        		if(funcionarioPerfilDTO == null){
	        			funcionarioPerfilDTO = new FuncionarioPerfilDTO();
	        			funcionarioPerfilDTO.setId(funcionarioPerfilID);
	        			funcionarioPerfilDTO.setEsPerfilPorDefecto(vistaPerfilDTO.getEsPerfilPorDefecto());
	        			funcionarioPerfilDTO.setUserId(userId);
	        			funcionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
	        			dataGestor.create(funcionarioPerfilDTO);
	        			
	        		}else {
	        			
	        			funcionarioPerfilDTO.setEsPerfilPorDefecto(vistaPerfilDTO.getEsPerfilPorDefecto());
	        			funcionarioPerfilDTO.setUserId(userId);
	        			funcionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
	        			dataGestor.update(funcionarioPerfilDTO);
	        		}
	        	}
			}
			
			if(CollectionUtils.isNotEmpty(vistaPerfilDTO.getVistaPerfilCompaniaSistemas())){
	        	for (VistaPerfilCompaniaSistemaDTO vistaPerfilSistema : vistaPerfilDTO.getVistaPerfilCompaniaSistemas()) {
	        			// Modules are loaded lazily, only when the list is empty and the system
	        			// says it has modules, so a list the caller filled in is never replaced.
	        			if(CollectionUtils.isEmpty(vistaPerfilSistema.getVistaPerfilModulos()) && vistaPerfilSistema.getTieneModulos()){
	        				VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID = new VistaPerfilCompaniaSistemaID();
	        				vistaPerfilCompaniaSistemaID.setCodigoCompania(((VistaPerfilCompaniaSistemaID)vistaPerfilSistema.getId()).getCodigoCompania());
	        				vistaPerfilCompaniaSistemaID.setCodigoPerfil(((VistaPerfilCompaniaSistemaID)vistaPerfilSistema.getId()).getCodigoPerfil());
	        				vistaPerfilCompaniaSistemaID.setCodigoSistema(((VistaPerfilCompaniaSistemaID)vistaPerfilSistema.getId()).getCodigoSistema());
	        				vistaPerfilSistema.setVistaPerfilModulos(findPerfilModulosAsignadosDisponibles(funcionarioID, vistaPerfilCompaniaSistemaID));

	        			}
	        			if(CollectionUtils.isNotEmpty(vistaPerfilSistema.getVistaPerfilModulos())){
	        				for (VistaPerfilModuloDTO vistaPerfilModuloDTO : vistaPerfilSistema.getVistaPerfilModulos()) {
		        				if(CollectionUtils.isEmpty(vistaPerfilModuloDTO.getVistaPerfilOpciones()) && vistaPerfilModuloDTO.getTieneOpciones()){
		        					vistaPerfilModuloDTO.setVistaPerfilOpciones(findPerfilOpcionesAsignadosDisponibles(funcionarioID, (VistaPerfilModuloID)vistaPerfilModuloDTO.getId()));
		        					
		        				}
		        				if(CollectionUtils.isNotEmpty(vistaPerfilModuloDTO.getVistaPerfilOpciones())){
		        					// After this call the module keeps only root options, with
		        					// children nested under them, so the loop below visits the
		        					// roots only.
		        					vistaPerfilModuloDTO.setVistaPerfilOpciones(contruirListaOpciones(funcionarioID, vistaPerfilModuloDTO));
		        					
		        					for (VistaPerfilOpcionDTO vistaPerfilOpcionDTO : vistaPerfilModuloDTO.getVistaPerfilOpciones()) {
		        						// An unassigned profile that never existed needs no revert
		        						// and is skipped; revert runs only on an existing profile
		        						// that was unassigned.
		        						if(!vistaPerfilDTO.getEsAsignado() && vistaPerfilDTO.isExists()){
		        							revertirOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionDTO,userId);
			        					}
		        						else if (vistaPerfilDTO.getEsAsignado()) {
		        							guardarOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionDTO,userId, validarAsignados);
		        						}
									}
		        				}
		        			}
	        			}
	        		}
	        	}
			
		}
    	// The result is re-read from storage, so it reflects every create and update made above,
    	// not the input views.
    	Collection<FuncionarioPerfilDTO> funcionarioPerfilList = findFuncionarioPerfiles(funcionarioID);
		return funcionarioPerfilList;
	}
	
	
	/**
	 * Carga las funcionalidades de las opciones del modulo y las organiza en una jerarquia de opciones padre e hijas.
	 * 
	 * @param funcionarioID
	 * @param vistaPerfilModuloDTO
	 * @return las opciones raiz del modulo
	 */
	private Collection<VistaPerfilOpcionDTO> contruirListaOpciones(FuncionarioID funcionarioID, VistaPerfilModuloDTO vistaPerfilModuloDTO){
		// LinkedHashMap keeps the input order. A repeated codigoOpcion replaces the earlier option
		// but keeps the position of the first one.
		Map<String, VistaPerfilOpcionDTO> opcionesMap = new LinkedHashMap<String, VistaPerfilOpcionDTO>();
		VistaPerfilOpcionDTO parent; 
		for(VistaPerfilOpcionDTO vistaPerfilOpcion : vistaPerfilModuloDTO.getVistaPerfilOpciones()){
			// Functionalities are loaded only when the option has none and says it has some, so
			// functionalities that were already loaded are kept.
			if(CollectionUtils.isEmpty(vistaPerfilOpcion.getVistaPerfilFuncionalidades()) && 
				  vistaPerfilOpcion.getTieneFuncionalidades()){
				
				vistaPerfilOpcion.setVistaPerfilFuncionalidades(findPerfilFuncionalidadesAsignadosDisponibles(funcionarioID, (VistaPerfilOpcionID) vistaPerfilOpcion.getId()));
			}
			
			// Asigno el mapa en donde ordeno las opciones
			opcionesMap.put(((VistaPerfilOpcionID)vistaPerfilOpcion.getId()).getCodigoOpcion(), vistaPerfilOpcion);
		}
		
		// Ordeno la lista volviendola a meter en el modulo
		List<VistaPerfilOpcionDTO> listaOpciones = new ArrayList<VistaPerfilOpcionDTO>();
		// The list is cleared before rebuilding because it is replaced with roots only.
		vistaPerfilModuloDTO.setVistaPerfilOpciones(null); 
		for(VistaPerfilOpcionDTO vistaPerfilOpcion : opcionesMap.values()){
			if(vistaPerfilOpcion.getOpcionPadreId() == null){
				listaOpciones.add(vistaPerfilOpcion);
			}else{
				// Obteniendo el padre
				parent = opcionesMap.get(vistaPerfilOpcion.getOpcionPadreId());
				// An option whose parent is not in this module is in neither the roots nor any
				// children list, so it is dropped. For example, A (no parent), B (parent A) and C
				// (parent X, absent) give roots [A], A's children [B], and C is lost.
				if(parent != null){
					if(parent.getVistaPerfilOpcionesHijas() == null){
						parent.setVistaPerfilOpcionesHijas(new ArrayList<VistaPerfilOpcionDTO>());
					}
					// Children are appended in map order, which is the input order of the options.
					parent.getVistaPerfilOpcionesHijas().add(vistaPerfilOpcion);
				}
			}
		}
		vistaPerfilModuloDTO.setVistaPerfilOpciones(listaOpciones);
		return vistaPerfilModuloDTO.getVistaPerfilOpciones();
	}
	
	/**
	 * A partir del agrupamiento actualizo la información parar controlar los
	 * perfiles y las opciones se dasactivan para que esten invisibles
	 * 
	 * @param funcionarioDTO
	 * @param funcionarioPerfilesAnterior
	 * @param funcionarioPerfiles
	 */
	private void revocarDatosPerfilesAnterior(
			final FuncionarioDTO funcionarioDTO,
			final Collection<FuncionarioPerfilDTO> funcionarioPerfilesAnterior,
			final Collection<FuncionarioPerfilDTO> funcionarioPerfiles) {
		
		// Anything in the previous assignment that has no match by "id" in the current one is
		// inactivated level by level: profile, system, module, option, functionality.
		if (CollectionUtils.isNotEmpty(funcionarioPerfilesAnterior)) {
			FuncionarioPerfilDTO funcionarioPerfilActual;
			for (FuncionarioPerfilDTO funcionarioPerfilAnterior : funcionarioPerfilesAnterior) {
				funcionarioPerfilActual = (FuncionarioPerfilDTO) CollectionUtils
						.find(funcionarioPerfiles,
								new EqualsCompositePredicate(
										funcionarioPerfilAnterior, new String[]{"id"}));
				// Si el perfil ya no existe, es revocado en su totalidad
				if (funcionarioPerfilActual == null) {
					funcionarioPerfilAnterior.setUserId(funcionarioDTO.getUserId());
					funcionarioPerfilAnterior.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
					dataGestor.update(funcionarioPerfilAnterior);
				} else {
					// This marks the current profile as already persisted, so callers can tell it
					// apart from a profile that is new.
					funcionarioPerfilActual.setExiste(Boolean.TRUE);// Perfil activo
				}
				VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistemaActual;
				for (VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistema : funcionarioPerfilAnterior
						.getVistaFuncionarioPerfilSistemas()) {
					// These are reset on each iteration so that a match from a previous element
					// never carries over. When a parent level has no match, every level below it
					// also stays null and is inactivated.
					vistaFuncionarioPerfilSistemaActual = null;
					if (funcionarioPerfilActual != null) {
						vistaFuncionarioPerfilSistemaActual = (VistaFuncionarioPerfilSistemaDTO) CollectionUtils
								.find(funcionarioPerfilActual
										.getVistaFuncionarioPerfilSistemas(),
										new EqualsCompositePredicate(
												vistaFuncionarioPerfilSistema,
												new String[]{"id"}));
					}
					// Si no existe el sistema se inactiva todo
					VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModuloActual;
					for (VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModulo : vistaFuncionarioPerfilSistema
							.getVistaFuncionarioPerfilModulos()) {
						vistaFuncionarioPerfilModuloActual = null;
						if (vistaFuncionarioPerfilSistemaActual != null) {
							vistaFuncionarioPerfilModuloActual = (VistaFuncionarioPerfilModuloDTO) CollectionUtils
									.find(vistaFuncionarioPerfilSistemaActual
											.getVistaFuncionarioPerfilModulos(),
											new EqualsCompositePredicate(
													vistaFuncionarioPerfilModulo,
													new String[]{"id"}));
						}
						// Si no existe el modulo se inactiva todo
						VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionActual;
						for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcion : vistaFuncionarioPerfilModulo
								.getVistaFuncionarioPerfilOpciones()) {
							vistaFuncionarioPerfilOpcionActual = null;
							if (vistaFuncionarioPerfilModuloActual != null) {
								vistaFuncionarioPerfilOpcionActual = (VistaFuncionarioPerfilOpcionDTO) CollectionUtils
										.find(vistaFuncionarioPerfilModuloActual
												.getVistaFuncionarioPerfilOpciones(),
												new EqualsCompositePredicate(
														vistaFuncionarioPerfilOpcion,
														new String[]{"id"}));
							}

							// Si no existe la opcion de menu se inactiva
							if (vistaFuncionarioPerfilOpcionActual == null) {
								// Only the key, user and state are set here, so the option row is
								// inactivated by key without loading it first.
								FuncionarioPerfilOpcionDTO funcionarioPerfilOpcion = new FuncionarioPerfilOpcionDTO();
								funcionarioPerfilOpcion.getId().setCodigoCompania(((VistaFuncionarioPerfilOpcionID)vistaFuncionarioPerfilOpcion.getId()).getCodigoCompania());
								funcionarioPerfilOpcion.getId().setCodigoFuncionario(((VistaFuncionarioPerfilOpcionID)vistaFuncionarioPerfilOpcion.getId()).getCodigoFuncionario());
								funcionarioPerfilOpcion.getId().setCodigoOpcion(((VistaFuncionarioPerfilOpcionID)vistaFuncionarioPerfilOpcion.getId()).getCodigoOpcion());
								funcionarioPerfilOpcion.getId().setCodigoPerfil(((VistaFuncionarioPerfilOpcionID)vistaFuncionarioPerfilOpcion.getId()).getCodigoPerfil());
								funcionarioPerfilOpcion.getId().setCodigoSistema(((VistaFuncionarioPerfilOpcionID)vistaFuncionarioPerfilOpcion.getId()).getCodigoSistema());
								
								// All five key parts are needed to find the row; a missing one
								// stops the revocation with IllegalArgumentException before any
								// update of this option.
								if(funcionarioPerfilOpcion.getId().getCodigoCompania() == null
										|| funcionarioPerfilOpcion.getId().getCodigoFuncionario() == null
										|| funcionarioPerfilOpcion.getId().getCodigoOpcion() == null
										|| funcionarioPerfilOpcion.getId().getCodigoPerfil() == null
										|| funcionarioPerfilOpcion.getId().getCodigoSistema() == null){
									throw new IllegalArgumentException(
											" El codigo de compania, codigo funcionario, codigo opcion, codigo perfil, codigo sistema son requeridos "
													+ "para inactivar la opcion del funcionario perfil");
								}
								funcionarioPerfilOpcion.setUserId(funcionarioDTO.getUserId());
								funcionarioPerfilOpcion.setEstado(Boolean.FALSE);
								dataGestor.dynamicUpdate(funcionarioPerfilOpcion);
							}else {
								// The option still exists in the current assignment, and exists
								// records whether its contents are identical according to
								// dataGestor.isSame.
								Boolean exists = dataGestor.isSame(vistaFuncionarioPerfilOpcion,vistaFuncionarioPerfilOpcionActual);
								vistaFuncionarioPerfilOpcionActual.setExists(exists);
							}
							FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadActual;
							for (FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidad : vistaFuncionarioPerfilOpcion
									.getFuncionarioPerfilFuncionalidades()) {
								funcionarioPerfilFuncionalidadActual = null;
								// Busca la funcionalidad en la opcion actual
								if (vistaFuncionarioPerfilOpcionActual != null) {
									funcionarioPerfilFuncionalidadActual = (FuncionarioPerfilFuncionalidadDTO) CollectionUtils
											.find(vistaFuncionarioPerfilOpcionActual
													.getFuncionarioPerfilFuncionalidades(),
													new EqualsCompositePredicate(
															funcionarioPerfilFuncionalidad,
															new String[]{"id"}));
								}
								// Si no existe la funcionalidad se inactiva
								if (funcionarioPerfilFuncionalidadActual == null) {
									funcionarioPerfilFuncionalidad.setUserId(funcionarioDTO.getUserId());
									funcionarioPerfilFuncionalidad.setEstado(Boolean.FALSE);
									dataGestor.update(funcionarioPerfilFuncionalidad);
								} else {
									// This marks the functionality as already persisted, so it is
									// not treated as new later.
									funcionarioPerfilFuncionalidadActual.setExiste(Boolean.TRUE);
								}
							}
						}
					}
				}
			}
		}
	}
	
}
