package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.PerfilDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.common.util.predicate.EqualsCompositePredicate;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import java.util.Collection;
import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;

/**
 * Updates employee-profile-option rows: favorites, direct access and delegation. Each write builds
 * a fresh DTO holding only the key, the flag being changed and the acting user.
 */
public class PerfilesGestor implements IPerfilesGestor {
	
	/**
	 * Every write in this class goes through this field, so it must be set before any method is
	 * called.
	 */
	private DataGestor dataGestor;

	/**
	 * Compares the current profile tree against its previous state and writes one option row per
	 * employee profile whose delegated flag changed. The option, system and delegator come from
	 * the delegator's view id, and the rest of the key comes from the employee profile.
	 */
	public void delegarOpcionesRecursivamente(final VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, Collection<PerfilDTO> perfilesPorDelegarAnterior, Collection<PerfilDTO> perfilesPorDelegar){
	
		// A null or empty collection does nothing, so the recursion stops at profiles without
		// sub-profiles.
		if(CollectionUtils.isNotEmpty(perfilesPorDelegar)){
			for(PerfilDTO perfilPorDelegar : perfilesPorDelegar){
				
				// CollectionUtils.find returns null when nothing matches, so every profile passed
				// in must have a counterpart with the same profileId in the previous collection.
				// Its employees and sub-profiles are read from that counterpart below.
				PerfilDTO perfilDelegadoAnterior = (PerfilDTO) CollectionUtils.find(perfilesPorDelegarAnterior, new BeanPropertyValueEqualsPredicate("id.profileId", perfilPorDelegar.getId().getProfileId()));
				
				if(perfilPorDelegar.getHasFuncionariosPerfil()){
					for(FuncionarioPerfilDTO funcionarioPerfilDTO : perfilPorDelegar.getFuncionariosPerfil()){
						
						// Employees are matched on the whole "id" property, so the previous
						// profile must hold an entry with an equal id for each current one.
						FuncionarioPerfilDTO funcionarioPerfilAnterior = (FuncionarioPerfilDTO) CollectionUtils.find(perfilDelegadoAnterior.getFuncionariosPerfil(), 
								new EqualsCompositePredicate(funcionarioPerfilDTO, new String[] {"id"}));
						
						//Actualizamos si es que fue delegado o no
						if(funcionarioPerfilAnterior.isDelegated() != funcionarioPerfilDTO.isDelegated()){
							
							FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDelegada = new FuncionarioPerfilOpcionDTO();
							funcionarioPerfilOpcionDelegada.getId().setCodigoCompania(funcionarioPerfilDTO.getId().getCodigoCompania());
							funcionarioPerfilOpcionDelegada.getId().setCodigoFuncionario(funcionarioPerfilDTO.getId().getCodigoFuncionario());
							funcionarioPerfilOpcionDelegada.getId().setCodigoPerfil(funcionarioPerfilDTO.getId().getCodigoPerfil());
							
							funcionarioPerfilOpcionDelegada.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion());
							funcionarioPerfilOpcionDelegada.setCodigoFuncionarioDelegador(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario());
							funcionarioPerfilOpcionDelegada.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema());
							
							// The authorized flag mirrors the new delegated value, so granting and
							// revoking share the same update path.
							funcionarioPerfilOpcionDelegada.setEsAutorizado(funcionarioPerfilDTO.isDelegated());
							funcionarioPerfilOpcionDelegada.setUserId(funcionarioPerfilDTO.getUserId());
							
							CorporativoLogger.LOG.info("codigo compania:{}, codigo funcionario:{} codigo perfil:{}, codigo opcion:{}, codigo funcionario delegador:{}, es delegado:{}", 
									new Object[]{funcionarioPerfilOpcionDelegada.getId().getCodigoCompania(), 
									funcionarioPerfilOpcionDelegada.getId().getCodigoFuncionario(), 
									funcionarioPerfilOpcionDelegada.getId().getCodigoPerfil(), 
									funcionarioPerfilOpcionDelegada.getId().getCodigoOpcion(), 
									funcionarioPerfilOpcionDelegada.getCodigoFuncionarioDelegador(), 
									funcionarioPerfilOpcionDelegada.getEsAutorizado()});
							
							//Se realiza la invocacion al DAO DataGestor para actualizar el registro .
							if(ClasesUtil.isNull(funcionarioPerfilOpcionDelegada.getId())){
								throw new CorporativoException("El id del funcionario perfil opcion funcionalidad a actualizar no puede contener valores nulos");
							}else{
								this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDelegada);
							}
						}
					}
				}
				
				if(perfilPorDelegar.getHasSubProfiles()){
					// Recurses with the matching previous sub-profiles, keeping both trees aligned
					// level by level.
					delegarOpcionesRecursivamente(vistaFuncionarioPerfilOpcionDelegadorID, perfilDelegadoAnterior.getSubProfiles(), perfilPorDelegar.getSubProfiles());
				}
				
			}
		}
	}
		
	@Override
	public void asignarFavorito(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {
		
		// All five key parts are required; a partial key throws IllegalArgumentException before
		// any write.
		if(vistaFuncionarioPerfilOpcionDelegadorID != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema() != null){
			
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema());
			// Only the favorite flag is set on the new DTO; the direct-access flag is left unset.
			funcionarioPerfilOpcionDTO.setEsFavorito(Boolean.TRUE);
			funcionarioPerfilOpcionDTO.setUserId(userId);
			
			this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			
		}else{
			throw new IllegalArgumentException("El codigo de compania, codigo de funcionario, codigo de opcion, codigo de perfil, codigo de sistema son requeridos para la actualizacion de la opcion del funcionario");
		}
	}

	@Override
	public void asignarColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId) {
		// Items are updated one at a time, so an invalid key stops the loop with earlier items
		// already written.
		for(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilSubOpcionDTO : vistaFuncionarioPerfilOpcionDelegadorCol){
			asignarFavorito(vistaFuncionarioPerfilSubOpcionDTO.getId(), userId);
		}
	}
	
	@Override
	public void asignarRemoverColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId) {
		for(VistaFuncionarioPerfilOpcionDTO subOpcion : vistaFuncionarioPerfilOpcionDelegadorCol){
			asignarRemoverFavorito(subOpcion, userId);
		}
	}

	/**
	 * Copies both flags from the given option, so the same call can set or clear a favorite and a
	 * direct access. The option itself must not be null.
	 */
	public void asignarRemoverFavorito(VistaFuncionarioPerfilOpcionDTO subOpcion, String userId) {
		
		if(subOpcion.getId() != null &&
				subOpcion.getId().getCodigoCompania() != null && 
				subOpcion.getId().getCodigoFuncionario() != null && 
				subOpcion.getId().getCodigoOpcion() != null &&
				subOpcion.getId().getCodigoPerfil() != null &&
				subOpcion.getId().getCodigoSistema() != null){
			
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(subOpcion.getId().getCodigoCompania());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(subOpcion.getId().getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(subOpcion.getId().getCodigoOpcion());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(subOpcion.getId().getCodigoPerfil());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(subOpcion.getId().getCodigoSistema());
			funcionarioPerfilOpcionDTO.setEsFavorito(subOpcion.getEsFavorito());
			funcionarioPerfilOpcionDTO.setEsAccesoDirecto(subOpcion.getEsAccesoDirecto());
			funcionarioPerfilOpcionDTO.setUserId(userId);
			
			this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			
		}else{
			throw new IllegalArgumentException("El codigo de compania, codigo de funcionario, codigo de opcion,  codigo de perfil, codigo de sistema son requeridos para la actualizacion de la opcion del funcionario. ");
		}
	}
	

	/**
	 * Revoca todas las opciones favoritas y de acceso directo de la colección de subopciones especificadas.
	 */
	@Override
	public void revocarColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId) {
		// Two separate updates per option. If the favorite revocation throws, the direct-access
		// revocation for that option is not reached.
		for(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilSubOpcionDTO : vistaFuncionarioPerfilOpcionDelegadorCol){
			revocarFavorito(vistaFuncionarioPerfilSubOpcionDTO.getId(), userId);
			revocarAccesoDirecto(vistaFuncionarioPerfilSubOpcionDTO.getId(), userId);
		}
	}
	
	@Override
	public void revocarFavorito(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {
		
		if(vistaFuncionarioPerfilOpcionDelegadorID != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema() != null ){
			
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema());
			// Only the favorite flag is cleared here; direct access is revoked by its own method.
			funcionarioPerfilOpcionDTO.setEsFavorito(Boolean.FALSE);
			funcionarioPerfilOpcionDTO.setUserId(userId);
			
			this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			
		}else{
			throw new IllegalArgumentException("El codigo de compania, codigo de funcionario, codigo de opcion, codigo de perfil, codigo de sistema son requeridos para la actualizacion de la opcion del funcionario");
		}
	}

	@Override
	public void asignarAccesoDirecto(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {

		if(vistaFuncionarioPerfilOpcionDelegadorID != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema() != null){
			
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema());
			// Only the direct-access flag is set; the favorite flag is left unset on the new DTO.
			funcionarioPerfilOpcionDTO.setEsAccesoDirecto(Boolean.TRUE);
			funcionarioPerfilOpcionDTO.setUserId(userId);
			
			this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			
		}else{
			throw new IllegalArgumentException("El codigo de compania, codigo de funcionario, codigo de opcion, codigo de perfil, codigo de sistema son requeridos para la actualizacion de la opcion del funcionario");		
		}
	}

	
	@Override
	public void revocarAccesoDirecto(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {

		if(vistaFuncionarioPerfilOpcionDelegadorID != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema() != null){
			
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema());
			// Only the direct-access flag is cleared; the favorite flag is left unset.
			funcionarioPerfilOpcionDTO.setEsAccesoDirecto(Boolean.FALSE);
			funcionarioPerfilOpcionDTO.setUserId(userId);
			
			this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			
		}else{
			throw new IllegalArgumentException("El codigo de compania, codigo de funcionario, codigo de opcion, codigo de perfil, codigo de sistema son requeridos para la actualizacion de la opcion del funcionario");		
		}
	}
	
	
	@Override
	@Deprecated
	public Collection<FuncionarioPerfilDTO> findPerfilesFuncionarioPreAsignados(FuncionarioDTO funcionarioDTO, Collection<FuncionarioPerfilDTO> funcionarioPerfiles, Collection<ProfileDto> perfilesAsignar) {
		// Always returns null, so callers must handle a null result.
		return null;
	}
	
	@Deprecated
	public Collection<FuncionarioPerfilDTO> findPerfilesFuncionarioPreRevocados(FuncionarioDTO funcionarioDTO, Collection<FuncionarioPerfilDTO> funcionarioPerfiles, Collection<ProfileDto> perfilesAsignar) {
		// Always returns null, so callers must handle a null result.
		return null;
	}
}
