/*
 * Stages migration rows before the procedures run. For each incoming row it looks up an enabled
 * internal user with that account name in that company, and only when one exists does it record or
 * reactivate a migration row keyed by company, account and profile. Rows whose account matches no
 * such user are skipped with no log or record. A new row is created carrying the found employee's
 * code. An existing row is set active and stamped with the incoming userId, unless it is inactive,
 * which marks it as already migrated by the executor step.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.MigracionFuncionarioPerfilDTO;
import ec.com.smx.corpv2.gestor.IPreAlmacenamientoMigracionFuncionarioPerfilGestor;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PreAlmacenamientoMigracionFuncionarioPerfilGestor implements IPreAlmacenamientoMigracionFuncionarioPerfilGestor {

	private DataGestor dataGestor;

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	@Override
	public void write(List<? extends MigracionFuncionarioPerfilDTO> migracionFuncionariosPerfil) throws Exception {
		for (MigracionFuncionarioPerfilDTO migracionFuncionarioPerfil : migracionFuncionariosPerfil) {
			CorporativoLogger.LOG.info("==============================");
			CorporativoLogger.LOG.info("Creando objeto para migracion... ");
			CorporativoLogger.LOG.info("==============================");
			Collection<FuncionarioDTO> funcionarios = null;
			FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
			// The user type and status filters restrict the search to enabled internal users;
			// their values come from the framework message bundle.
			UserDto userDto = new UserDto();
			userDto.setUserTypeId(FrameworkMessages.getString("framework.userType.interno"));
			userDto.setUserStatus(FrameworkMessages.getString("framework.user.status.enabled"));
			funcionarioDTO.setUsuarioDTO(userDto);
			funcionarioDTO.getUsuarioDTO().setCriteriaSearch(new CriteriaSearch());
			// The account name must match exactly, so only that user can match. The first one
			// returned is used below.
			funcionarioDTO.getUsuarioDTO().getCriteriaSearch().addCriteriaSearchParameter(
					new CriteriaSearchParameter("userName", ComparatorTypeEnum.EQUAL_COMPARATOR, new String[] {migracionFuncionarioPerfil.getId().getCuentaUsuario()}));
			// Limits the employee lookup to the row's company as well as the account name.
			funcionarioDTO.getId().setCodigoCompania(migracionFuncionarioPerfil.getId().getCodigoCompania());

			funcionarios = dataGestor.findObjects(funcionarioDTO);

			if (!CollectionUtils.isEmpty(funcionarios)) {
				CorporativoLogger.LOG.info("Funcionario con codigo :{} encontrado para migracion",
						funcionarios.iterator().next().getId().getCodigoFuncionario());
				funcionarioDTO = funcionarios.iterator().next();
				// The search object carries only the three key fields of the incoming row, so
				// findUnique matches on company, account and profile, not on the employee code.
				MigracionFuncionarioPerfilDTO migracionFuncionarioPerfilForSearch = new MigracionFuncionarioPerfilDTO();
				migracionFuncionarioPerfilForSearch.getId().setCodigoCompania(migracionFuncionarioPerfil.getId().getCodigoCompania());
				migracionFuncionarioPerfilForSearch.getId().setCuentaUsuario(migracionFuncionarioPerfil.getId().getCuentaUsuario());
				migracionFuncionarioPerfilForSearch.getId().setCodigoPerfil(migracionFuncionarioPerfil.getId().getCodigoPerfil());
				CorporativoLogger.LOG.info(migracionFuncionarioPerfil.getId().getCuentaUsuario());
				migracionFuncionarioPerfilForSearch = (MigracionFuncionarioPerfilDTO) dataGestor.findUnique(migracionFuncionarioPerfilForSearch);
				if (migracionFuncionarioPerfilForSearch != null) {
					// Si el estado es inactivo no se debe actualizar porque ya se pasó la lógica de migración.
					if (!migracionFuncionarioPerfilForSearch.getEstado()
							.equals(CorporativoConstantes.ESTADO_INACTIVO)) {
						// Reactivating lets a row left in error, or in any other state that is not
						// inactive, go through the executor step again.
						migracionFuncionarioPerfilForSearch.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						migracionFuncionarioPerfilForSearch.setUserId(migracionFuncionarioPerfil.getUserId());
						dataGestor.update(migracionFuncionarioPerfilForSearch);
					}
				} else {
					// Se registra la migracion con el codigo del funcionario encontrado
					migracionFuncionarioPerfil.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					// The incoming row itself is persisted, so its other fields, such as userId,
					// are saved as they arrived.
					dataGestor.create(migracionFuncionarioPerfil);
				}
			}
		}
		
	}

}
