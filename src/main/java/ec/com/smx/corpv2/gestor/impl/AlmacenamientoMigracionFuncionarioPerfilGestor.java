package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AuditoriaBaseDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.MigracionFuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.MigracionFuncionarioPerfilID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IAlmacenamientoMigracionFuncionarioPerfilGestor;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.dao.FuncionarioDAO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.CollectionUtils;

/**
 * Clase que se encarga de procesar los registros de la tabla de migracion_funcionario_perfil y actualizar las tablas finales
 */
public class AlmacenamientoMigracionFuncionarioPerfilGestor implements IAlmacenamientoMigracionFuncionarioPerfilGestor {
	
	private IPerfilesGestor perfilesGestor;
	private DataGestor dataGestor;
	private FuncionarioDAO funcionarioDAO;
	private String userId;

	public void setFuncionarioDAO(FuncionarioDAO funcionarioDAO) {
		this.funcionarioDAO = funcionarioDAO;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPerfilesGestor(IPerfilesGestor perfilesGestor) {
		this.perfilesGestor = perfilesGestor;
	}
	
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}
	
	/**
	 * Processes a mixed batch. MigracionFuncionarioPerfilDTO items create the funcionario-perfil
	 * link, FuncionarioPerfilDTO items run the migration procedure, and any other type is skipped.
	 * Failures inside each try are written to the item's observacion with ERROR state and are not
	 * rethrown, so one bad record does not stop the batch.
	 */
	@Override
	public void write(List<? extends AuditoriaBaseDTO<?>> migracionFuncionariosPerfil)
			throws CorporativoException {
		// Only items whose procedure succeeded are added here. Their update is deferred until
		// after every migration row has been written.
		Collection<FuncionarioPerfilDTO> funcionariosParaCambiarEstado = new ArrayList<FuncionarioPerfilDTO>();
		for (Object objetoMigracionFuncionarioPerfil : migracionFuncionariosPerfil) {
			if(objetoMigracionFuncionarioPerfil instanceof MigracionFuncionarioPerfilDTO) {
				MigracionFuncionarioPerfilDTO migracionFuncionarioPerfil = (MigracionFuncionarioPerfilDTO) objetoMigracionFuncionarioPerfil;
				
				try{
					// buscar todos los registros de migracion del funcionario (spool que se va a procesar)
					Collection<MigracionFuncionarioPerfilDTO> migracionFuncionarioPerfiles = buscarFuncionariosPerfilesMigracion(
							((MigracionFuncionarioPerfilID) migracionFuncionarioPerfil.getId()).getCodigoFuncionario(), null);
					
					Collection<String> perfilesNuevos = new ArrayList<String>();
					// obtener array de los perfiles nuevos de migracion de funcionario perfil, para NO inactivarlo, puesto que esta siendo reemplazado esta asociacion por otra
					CollectionUtils.collect(migracionFuncionarioPerfiles, new BeanToPropertyValueTransformer("id.codigoPerfil") , perfilesNuevos);
					
					// obtener funcionario perfiles que NO se va a utilizar (si es que existiera alguno)
					FuncionarioPerfilDTO funcionarioPerfilForInactivate = new FuncionarioPerfilDTO();
					
					funcionarioPerfilForInactivate.getId().setCodigoCompania(((MigracionFuncionarioPerfilID) migracionFuncionarioPerfil.getId()).getCodigoCompania());
					funcionarioPerfilForInactivate.getId().setCodigoFuncionario(((MigracionFuncionarioPerfilID) migracionFuncionarioPerfil.getId()).getCodigoFuncionario());
					// Active profiles of this funcionario and company that are not in any of its
					// migration rows get inactivated. A profile that is being replaced by another
					// association is kept.
					funcionarioPerfilForInactivate.addCriteriaSearchParameter("id.codigoPerfil", ComparatorTypeEnum.NOT_IN_COMPARATOR, new Collection[]{perfilesNuevos});
					funcionarioPerfilForInactivate.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					
					// inactivar funcionario perfiles que NO se va a utilizar (si es que existiera alguno)
					inactivarPerfiles(dataGestor.findObjects(funcionarioPerfilForInactivate));
					
					FuncionarioPerfilDTO funcionarioPerfilDTO = new FuncionarioPerfilDTO();
					funcionarioPerfilDTO.getId().setCodigoCompania(((MigracionFuncionarioPerfilID) migracionFuncionarioPerfil.getId()).getCodigoCompania());
					funcionarioPerfilDTO.getId().setCodigoFuncionario(((MigracionFuncionarioPerfilID) migracionFuncionarioPerfil.getId()).getCodigoFuncionario());
					funcionarioPerfilDTO.getId().setCodigoPerfil(((MigracionFuncionarioPerfilID) migracionFuncionarioPerfil.getId()).getCodigoPerfil());
					funcionarioPerfilDTO.setUserId(this.userId);
					funcionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioPerfilDTO.setEsPerfilPorDefecto(Boolean.FALSE);

					// The profile is the default only when the funcionario has exactly one
					// migration row. With one row it becomes TRUE; with two or more rows every
					// link is created as FALSE.
					if(migracionFuncionarioPerfiles.size() == 1) {
						funcionarioPerfilDTO.setEsPerfilPorDefecto(Boolean.TRUE);
					}
					perfilesGestor.crearActualizarFuncionarioPerfil(funcionarioPerfilDTO);
					 
					// actualizar estado en migracion funcionario perfil
					migracionFuncionarioPerfil.setObservacion("Se creo la relacion del funcionario con el perfil.");
					// ACTIVO on the migration row marks the link as created. The
					// FuncionarioPerfilDTO branch later moves it to INACTIVO once the procedure
					// has run, or to ERROR on failure.
					migracionFuncionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
				}catch(Exception e){
					StringBuilder observacion = new StringBuilder();
					String finLinea = "\n";
					
					Throwable cause = e;
			        // Walks the whole cause chain, one message per line. A null message is
			        // appended as the text "null".
			        while(cause != null) {
			        	observacion.append(cause.getMessage()).append(finLinea);
			            cause = cause.getCause();
			        }
			        
			        // userId is stamped on the migration row only on the error path.
			        migracionFuncionarioPerfil.setUserId(userId);
					migracionFuncionarioPerfil.setObservacion(observacion.toString());
					migracionFuncionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ERROR);
				}

				// This update is outside the try, so an exception here is not turned into ERROR
				// and leaves write.
				dataGestor.update(migracionFuncionarioPerfil);
				
			}else if(objetoMigracionFuncionarioPerfil instanceof FuncionarioPerfilDTO) {
				FuncionarioPerfilDTO funcionarioPerfilDTO = (FuncionarioPerfilDTO) objetoMigracionFuncionarioPerfil;
				// This empty placeholder is only persisted when a matching migration row exists
				// (see the check after the try).
				MigracionFuncionarioPerfilDTO migracionFuncionarioPerfil = new MigracionFuncionarioPerfilDTO();
				
				Collection<MigracionFuncionarioPerfilDTO> migracionFuncionarioPerfiles = buscarFuncionariosPerfilesMigracion(
						funcionarioPerfilDTO.getId().getCodigoFuncionario(), funcionarioPerfilDTO.getId().getCodigoPerfil());
				
				if(!migracionFuncionarioPerfiles.isEmpty()){
					migracionFuncionarioPerfil = migracionFuncionarioPerfiles.iterator().next();
				}
				
				try{
					// ejecutar procedimiento de migracion
					if(funcionarioPerfilDTO.getEsPerfilPorDefecto()){
						// The migration procedure runs only for the default profile. Non-default
						// profiles are just reactivated.
						funcionarioDAO.ejecutarProcedimientosMigracionPorUsuario(funcionarioPerfilDTO.getId().getCodigoFuncionario(), this.userId, funcionarioPerfilDTO.getId().getCodigoPerfil(), funcionarioPerfilDTO.getId().getCodigoCompania());
					}
					funcionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioPerfilDTO.setUserId(this.userId);
					
					funcionariosParaCambiarEstado.add(funcionarioPerfilDTO);
					migracionFuncionarioPerfil.setObservacion("Dato migrado exitosamente.");
					migracionFuncionarioPerfil.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
				}catch(Exception e){
					StringBuilder observacion = new StringBuilder();
					String finLinea = "\n";
					
					Throwable cause = e;
			        while(cause != null) {
			        	observacion.append(cause.getMessage()).append(finLinea);
			            cause = cause.getCause();
			        }
			        
			        migracionFuncionarioPerfil.setUserId(userId);
					migracionFuncionarioPerfil.setObservacion(observacion.toString());
					migracionFuncionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ERROR);
				}
				
				if(!migracionFuncionarioPerfiles.isEmpty()){
					dataGestor.update(migracionFuncionarioPerfil);
				}
			}
		}
		// Runs only after all per-item work is done. An exception here is not caught and leaves
		// the remaining links unupdated.
		for (FuncionarioPerfilDTO fpTMP : funcionariosParaCambiarEstado) {
			dataGestor.update(fpTMP);
		}
	}

	/**
	 * metodo que encapsula funcionalidad de busqueda de funcionario perfiles con datos de migracion
	 * @param cuentaFuncionario codigo del funcionario o cuenta del mismo en AD
	 * @param codigoPerfil puede ser nulo si se desea obtener todos los funcionarios perfiles de un funcionario, 
	 * 		si se especifica el perfil lo toma en cuenta para el filtro siempre
	 * @return coleccion de registros de migracion de funcionario perfiles 
	 */
	private Collection<MigracionFuncionarioPerfilDTO> buscarFuncionariosPerfilesMigracion(
			String cuentaFuncionario, String codigoPerfil) {
		Collection<MigracionFuncionarioPerfilDTO> migracionFuncionarioPerfiles = new ArrayList<MigracionFuncionarioPerfilDTO>();

		// creo objeto id para criterio de busqueda
		MigracionFuncionarioPerfilDTO migracionFuncionarioPerfilForSearch = new MigracionFuncionarioPerfilDTO();
		migracionFuncionarioPerfilForSearch.getId()
		.setCodigoFuncionario(cuentaFuncionario);
		migracionFuncionarioPerfilForSearch.getId().setCodigoPerfil(codigoPerfil);

		// busqueda de los registros de migracion relacionados con el funcionario
		migracionFuncionarioPerfiles = dataGestor.findObjects(migracionFuncionarioPerfilForSearch);
		
		return migracionFuncionarioPerfiles;
	}
	
	/**
	 * Permite actualizar el campo esPerfilPorDefecto, estado y usuario en los objetos FuncionarioPerfilDTO
	 * Ademas si tuviera perfiles asociados con FuncionarioPerfilFuncionalidadDTO y FuncionarioPerfilOpcionDTO
	 * tambien sera inactivado. Este metodo es llamado cuando se esta realizando una migracion de perfil.
	 * @param funcionarioPerfilesParaInactivar funcionario perfiles a inactivar
	 * @throws CorporativoException si ocurre un error al inactivar los perfiles
	 */
	private void inactivarPerfiles(
			Collection<FuncionarioPerfilDTO> funcionarioPerfilesParaInactivar) throws CorporativoException {
		try{
			for (FuncionarioPerfilDTO funcionarioPerfilParaInactivar : funcionarioPerfilesParaInactivar) {
				funcionarioPerfilParaInactivar.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
				// An inactive profile must not stay marked as the default.
				funcionarioPerfilParaInactivar.setEsPerfilPorDefecto(Boolean.FALSE);
				funcionarioPerfilParaInactivar.setUserId(this.userId);
				dataGestor.update(funcionarioPerfilParaInactivar);
				
				// buscar todas las opciones asociadas al funcionario perfil y pasarlas a inactivo
				Collection<FuncionarioPerfilOpcionDTO> funcionarioPerfilOpcionesParaInactivar = new ArrayList<FuncionarioPerfilOpcionDTO>();
				FuncionarioPerfilOpcionDTO plantillaBusquedaFuncionarioPerfilOpcionParaInactivar = new FuncionarioPerfilOpcionDTO();
				plantillaBusquedaFuncionarioPerfilOpcionParaInactivar.getId().setCodigoCompania(funcionarioPerfilParaInactivar.getId().getCodigoCompania());
				plantillaBusquedaFuncionarioPerfilOpcionParaInactivar.getId().setCodigoPerfil(funcionarioPerfilParaInactivar.getId().getCodigoPerfil());
				plantillaBusquedaFuncionarioPerfilOpcionParaInactivar.getId().setCodigoFuncionario(funcionarioPerfilParaInactivar.getId().getCodigoFuncionario());
				plantillaBusquedaFuncionarioPerfilOpcionParaInactivar.setEstado(Boolean.TRUE); // se busca por estado a true, puesto que se lo va a pasar a false.
				
				funcionarioPerfilOpcionesParaInactivar = dataGestor.findObjects(plantillaBusquedaFuncionarioPerfilOpcionParaInactivar);
				
				for (FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionParaInactivar : funcionarioPerfilOpcionesParaInactivar) {
					// Options and functionalities use a Boolean estado, unlike the profile itself,
					// which uses the ESTADO constants.
					funcionarioPerfilOpcionParaInactivar.setEstado(Boolean.FALSE);
					funcionarioPerfilOpcionParaInactivar.setUserId(this.userId);
					dataGestor.update(funcionarioPerfilOpcionParaInactivar);
				}
				
				Collection<FuncionarioPerfilFuncionalidadDTO> funcionarioPerfilFuncionalidadesParaInactivar = new ArrayList<FuncionarioPerfilFuncionalidadDTO>();
				FuncionarioPerfilFuncionalidadDTO plantillaBusquedaFuncionarioPerfilFuncionalidadParaInactivar = new FuncionarioPerfilFuncionalidadDTO();
				plantillaBusquedaFuncionarioPerfilFuncionalidadParaInactivar.getId().setCodigoCompania(funcionarioPerfilParaInactivar.getId().getCodigoCompania());
				plantillaBusquedaFuncionarioPerfilFuncionalidadParaInactivar.getId().setCodigoPerfil(funcionarioPerfilParaInactivar.getId().getCodigoPerfil());
				plantillaBusquedaFuncionarioPerfilFuncionalidadParaInactivar.getId().setCodigoFuncionario(funcionarioPerfilParaInactivar.getId().getCodigoFuncionario());
				plantillaBusquedaFuncionarioPerfilFuncionalidadParaInactivar.setEstado(Boolean.TRUE); // se busca por estado a true, puesto que se lo va a pasar a false.
				
				funcionarioPerfilFuncionalidadesParaInactivar = dataGestor.findObjects(plantillaBusquedaFuncionarioPerfilFuncionalidadParaInactivar);
				
				for (FuncionarioPerfilFuncionalidadDTO perfilFuncionalidadParaInactivar : funcionarioPerfilFuncionalidadesParaInactivar) {
					perfilFuncionalidadParaInactivar.setEstado(Boolean.FALSE);
					perfilFuncionalidadParaInactivar.setUserId(this.userId);
					dataGestor.update(perfilFuncionalidadParaInactivar);
				}
			}
		}catch(Exception e){
			throw new CorporativoException("Error. al inactivar perfiles", e);
		}
	}

}
