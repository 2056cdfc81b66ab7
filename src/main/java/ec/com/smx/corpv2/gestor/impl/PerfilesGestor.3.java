package ec.com.smx.corpv2.gestor.impl;
import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilSistemaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.corpv2.vo.AreaTrabajoPerfilVO;
import ec.com.smx.corpv2.vo.ProfileVO;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.ArrayList;
import java.util.Collection;
import org.apache.commons.collections.ClosureUtils;
import org.apache.commons.collections.CollectionUtils;

public class PerfilesGestor implements IPerfilesGestor {

    private DataGestor dataGestor;
    private PerfilDAO perfilDAO;

    @Override
    public void asignarAreasPerfil(ProfileVO profileVO, Collection<AreaTrabajoPerfilVO> lstAreaTrabajoPerfilVOs) throws CorporativoException {
        for (AreaTrabajoPerfilVO areaTrabajoPerfilVOTMP : lstAreaTrabajoPerfilVOs) {
            ((AreaTrabajoPerfilDTO)areaTrabajoPerfilVOTMP.getBaseDTO()).setUserId(profileVO.getUserId());
            if(areaTrabajoPerfilVOTMP.isExistInBase()){
                dataGestor.update((SearchDTO)areaTrabajoPerfilVOTMP.getBaseDTO());
            }else{
                AreaTrabajoPerfilDTO areaPerfil = new AreaTrabajoPerfilDTO();
                areaPerfil.getId().setCodigoAreaTrabajo(((AreaTrabajoPerfilDTO)areaTrabajoPerfilVOTMP.getBaseDTO()).getId().getCodigoAreaTrabajo());
                areaPerfil.getId().setCodigoCompania(((AreaTrabajoPerfilDTO)areaTrabajoPerfilVOTMP.getBaseDTO()).getId().getCodigoCompania());
                areaPerfil.getId().setCodigoPerfil(((AreaTrabajoPerfilDTO)areaTrabajoPerfilVOTMP.getBaseDTO()).getId().getCodigoPerfil());
                // When a stored row exists, only its state changes to active. Other values on the
                // incoming DTO are not copied to it.
                areaPerfil = (AreaTrabajoPerfilDTO) dataGestor.findUnique(areaPerfil);
                if(null != areaPerfil){
                    areaPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                    dataGestor.update(areaPerfil);
                }else{
                    ((AreaTrabajoPerfilDTO)areaTrabajoPerfilVOTMP.getBaseDTO()).setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                    // Only pairs with no stored row reach this create, and they are created as
                    // active.
                    dataGestor.create((SearchDTO)areaTrabajoPerfilVOTMP.getBaseDTO());
                }
            }
        }
    }

    @Override
    public Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(
            FuncionarioID funcionarioID){
        // The query matches only active employee-profile links of this company and employee whose
        // profile has status TRUE.
        ProfileDto perfilDTO = new ProfileDto();
        perfilDTO.setProfileStatus(Boolean.TRUE);

        FuncionarioPerfilDTO funcionarioPerfilDTO = new FuncionarioPerfilDTO();
        funcionarioPerfilDTO.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
        funcionarioPerfilDTO.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
        funcionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
        funcionarioPerfilDTO.setPerfilDTO(perfilDTO);

        Collection<FuncionarioPerfilDTO> funcionarioPerfiles =
                dataGestor.findObjects(funcionarioPerfilDTO);
        // Each result gets the number of its system views in "conteoSistemasFuncionario".
        dataGestor.addChildrenCount(funcionarioPerfiles,
                new VistaFuncionarioPerfilSistemaDTO(), "conteoSistemasFuncionario","vistaFuncionarioPerfilSistemas");

        // setRendered(boolean) is called by name through reflection, so renaming or retyping that
        // setter fails only at runtime.
        CollectionUtils.forAllDo(funcionarioPerfiles, ClosureUtils.invokerClosure("setRendered", new Class[]{boolean.class},
                new Object[]{Boolean.TRUE}));
        return funcionarioPerfiles;
    }

    @Override
    public Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(
            FuncionarioPerfilID funcionarioPerfilID)
            throws CorporativoException {
        // Without loadAll the call returns systems with module counts, not the loaded tree.
        return findFuncionarioPerfilCompaniaSistemas(funcionarioPerfilID, Boolean.FALSE);
    }

    /**
     * loadAll is unboxed in the if checks, so it must not be null.
     */
    public Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(
            FuncionarioPerfilID funcionarioPerfilID, Boolean loadAll)
            throws CorporativoException {
        // All three parts of the key are required. A missing one throws before any query runs.
        if(null == funcionarioPerfilID || null == funcionarioPerfilID.getCodigoCompania() ||
                null ==funcionarioPerfilID.getCodigoPerfil() ||
                null == funcionarioPerfilID.getCodigoFuncionario()) {
            throw new IllegalArgumentException(" El codigo de compania, codigo de perfil, " +
                    "codigo de funcionario son requeridos para la consulta");
        }
        VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistemaDTO =
                new VistaFuncionarioPerfilSistemaDTO();
        vistaFuncionarioPerfilSistemaDTO.setSistemaDTO(new SystemDto());
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoCompania(
                funcionarioPerfilID.getCodigoCompania());
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoPerfil(
                funcionarioPerfilID.getCodigoPerfil());
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoFuncionario(funcionarioPerfilID.
                getCodigoFuncionario());
        // Origina el lazy con los criterio de busqueda dinamico.
        if(loadAll){
            // With loadAll the example becomes a single chain: system, module, option, then a
            // functionality filtered to estado = TRUE. The search then fills the tree beneath each
            // system, limited to active functionalities.
            FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO =
                    new FuncionarioPerfilFuncionalidadDTO();
            funcionarioPerfilFuncionalidadDTO.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("estado",
                    ComparatorTypeEnum.EQUAL_COMPARATOR,new Boolean[]{Boolean.TRUE}));
            VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO  =
                    new VistaFuncionarioPerfilOpcionDTO();
            vistaFuncionarioPerfilOpcionDTO.setFuncionarioPerfilFuncionalidades(new ArrayList<FuncionarioPerfilFuncionalidadDTO>());
            vistaFuncionarioPerfilOpcionDTO.getFuncionarioPerfilFuncionalidades()
                    .add(funcionarioPerfilFuncionalidadDTO);
            VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModuloDTO =
                    new VistaFuncionarioPerfilModuloDTO();
            vistaFuncionarioPerfilModuloDTO.setVistaFuncionarioPerfilOpciones(new ArrayList<VistaFuncionarioPerfilOpcionDTO>());
            vistaFuncionarioPerfilModuloDTO.getVistaFuncionarioPerfilOpciones()
                    .add(vistaFuncionarioPerfilOpcionDTO);
            vistaFuncionarioPerfilSistemaDTO.
                    setVistaFuncionarioPerfilModulos(new ArrayList<VistaFuncionarioPerfilModuloDTO>());
            vistaFuncionarioPerfilSistemaDTO.getVistaFuncionarioPerfilModulos()
                    .add(vistaFuncionarioPerfilModuloDTO);
        }
        Collection<VistaFuncionarioPerfilSistemaDTO> vistaFuncionarioPerfilSistemas =
                dataGestor.
                findObjects(vistaFuncionarioPerfilSistemaDTO);
        // Counts are added only when the tree was not loaded, so exactly one of the two ways of
        // showing children is present.
        if(!loadAll){
            dataGestor.addChildrenCount(vistaFuncionarioPerfilSistemas,
                    new VistaFuncionarioPerfilModuloDTO(),"conteoPerfilModulos","vistaFuncionarioPerfilModulos");
        }
        return vistaFuncionarioPerfilSistemas;
    }

    @Override
    public Collection<VistaFuncionarioPerfilSistemaDTO> findSistemasFuncionarioPerfil(
            Integer codigoCompania, String codigoFuncionario, String profileId)
            throws CorporativoException {
        return perfilDAO.findSistemasFuncionarioPerfil(codigoCompania, codigoFuncionario, profileId);
    }


    @Override
    public Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(
            Integer codigoCompania, String codigoPerfil, String codigoFuncionario)
            throws CorporativoException {
        // Unlike the ID-based overload, only company and employee are checked here. codigoPerfil
        // is passed into the example even when null.
        if(null == codigoCompania || null == codigoFuncionario) {
            throw new IllegalArgumentException(" El codigo de compania, codigo de perfil, " +
                    "codigo de funcionario son requeridos para la consulta");
        }
        VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistemaDTO =
                new VistaFuncionarioPerfilSistemaDTO();
        vistaFuncionarioPerfilSistemaDTO.setSistemaDTO(new SystemDto());
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoCompania(
                codigoCompania);
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoPerfil(
                codigoPerfil);
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoFuncionario(codigoFuncionario);
        Collection<VistaFuncionarioPerfilSistemaDTO> vistaFuncionarioPerfilSistemas =
                dataGestor.findObjects(vistaFuncionarioPerfilSistemaDTO);
        return vistaFuncionarioPerfilSistemas;
    }


    @Override
    public Collection<VistaFuncionarioPerfilModuloDTO> findFuncionarioPerfilModulos(
            VistaFuncionarioPerfilSistemaID vistaFuncionarioPerfilSistemaID)
            throws CorporativoException {
        // Without loadAll the call returns modules with option counts.
        return findFuncionarioPerfilModulos(vistaFuncionarioPerfilSistemaID, Boolean.FALSE);
    }

    /**
     * loadAll is unboxed, so null throws. The module code is not part of this key, so every module
     * of the system matches.
     */
    public Collection<VistaFuncionarioPerfilModuloDTO> findFuncionarioPerfilModulos(
            VistaFuncionarioPerfilSistemaID vistaFuncionarioPerfilSistemaID, Boolean loadAll)
            throws CorporativoException {
        // All four key parts are required. A missing one throws before any query runs.
        if(null==vistaFuncionarioPerfilSistemaID || null == vistaFuncionarioPerfilSistemaID.getCodigoCompania()
                || null == vistaFuncionarioPerfilSistemaID.getCodigoFuncionario() ||
                null== vistaFuncionarioPerfilSistemaID.getCodigoPerfil() ||
                null == vistaFuncionarioPerfilSistemaID.getCodigoSistema()){
            throw new IllegalArgumentException(" El codigo de compania, codigo de sistema," +
                    " el codigo de perfil,  codigo de funcionario son requeridos para la consulta");
        }
        VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModuloDTO = new VistaFuncionarioPerfilModuloDTO();
        vistaFuncionarioPerfilModuloDTO.getId().setCodigoCompania(vistaFuncionarioPerfilSistemaID.getCodigoCompania());
        vistaFuncionarioPerfilModuloDTO.getId().setCodigoFuncionario(vistaFuncionarioPerfilSistemaID.getCodigoFuncionario());
        vistaFuncionarioPerfilModuloDTO.getId().setCodigoPerfil(vistaFuncionarioPerfilSistemaID.getCodigoPerfil());
        vistaFuncionarioPerfilModuloDTO.getId().setCodigoSistema(vistaFuncionarioPerfilSistemaID.getCodigoSistema());
        vistaFuncionarioPerfilModuloDTO.setModuloDTO(new AccessItemSetDto());
        // Origina el lazy con los criterio de busqueda dinamico.
        if(loadAll){
            // With loadAll the example chain is module, option, then a functionality with estado =
            // TRUE, so options and their active functionalities load with each module.
            FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO =
                    new FuncionarioPerfilFuncionalidadDTO();
            funcionarioPerfilFuncionalidadDTO.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("estado",
                    ComparatorTypeEnum.EQUAL_COMPARATOR,new Boolean[]{Boolean.TRUE}));
            VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO  =
                    new VistaFuncionarioPerfilOpcionDTO();
            vistaFuncionarioPerfilOpcionDTO.setFuncionarioPerfilFuncionalidades(new ArrayList<FuncionarioPerfilFuncionalidadDTO>());
            vistaFuncionarioPerfilOpcionDTO.getFuncionarioPerfilFuncionalidades()
                    .add(funcionarioPerfilFuncionalidadDTO);
            vistaFuncionarioPerfilModuloDTO.setVistaFuncionarioPerfilOpciones(new ArrayList<VistaFuncionarioPerfilOpcionDTO>());
            vistaFuncionarioPerfilModuloDTO.getVistaFuncionarioPerfilOpciones()
                    .add(vistaFuncionarioPerfilOpcionDTO);
        }
        Collection<VistaFuncionarioPerfilModuloDTO> perfilModulos =
                dataGestor.findObjects(vistaFuncionarioPerfilModuloDTO);
        // Option counts are filled only when the options themselves were not loaded.
        if(!loadAll) dataGestor.addChildrenCount(perfilModulos,
                new VistaFuncionarioPerfilOpcionDTO(),
                "conteoFuncionarioPerfilOpciones", "vistaFuncionarioPerfilOpciones");
        return perfilModulos;
    }

    /**
     * Loads the whole subtree under one option, depth first. Each call runs one query for the
     * direct children and one count query, then recurses into each child. The parent codes must
     * form a tree: a code that leads back to an ancestor would never end the recursion.
     */
    public void cargarOpcionesHijas(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO) {
        VistaFuncionarioPerfilOpcionDTO funcionarioPerfilOpcion = new VistaFuncionarioPerfilOpcionDTO();
        funcionarioPerfilOpcion.getId().setCodigoCompania(vistaFuncionarioPerfilOpcionDTO.getId().getCodigoCompania());
        funcionarioPerfilOpcion.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcionDTO.getId().getCodigoFuncionario());
        funcionarioPerfilOpcion.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcionDTO.getId().getCodigoPerfil());
        funcionarioPerfilOpcion.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDTO.getId().getCodigoSistema());
        // Children are matched on the same company, employee, profile, system and module as the
        // parent, plus codigoOpcionPadre equal to the parent's codigoOpcion.
        funcionarioPerfilOpcion.setCodigoModulo(vistaFuncionarioPerfilOpcionDTO.getCodigoModulo());
        funcionarioPerfilOpcion.setPerfilOpcion(new ProfileAccessItemDto());
        funcionarioPerfilOpcion.addCriteriaSearchParameter(new CriteriaSearchParameter("codigoOpcionPadre",
                ComparatorTypeEnum.EQUAL_COMPARATOR,new String[]{vistaFuncionarioPerfilOpcionDTO.getId().getCodigoOpcion()}));
        // Children at every level are ordered by nombreOpcion ascending.
        funcionarioPerfilOpcion.setOrderByField(OrderBy.orderAsc(new String[]{"nombreOpcion"}));
        Collection<VistaFuncionarioPerfilOpcionDTO> lstFuncionarioPerfilOpcionesHijas = dataGestor.findObjects(funcionarioPerfilOpcion);
        FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO = new FuncionarioPerfilFuncionalidadDTO();
        // The count includes only functionalities with estado TRUE.
        funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
        dataGestor.addChildrenCount(lstFuncionarioPerfilOpcionesHijas,funcionarioPerfilFuncionalidadDTO,"conteoFuncionarioPerfilFuncionalidades","funcionarioPerfilFuncionalidades");
        for(VistaFuncionarioPerfilOpcionDTO funcionarioPerfilOpcionHija:lstFuncionarioPerfilOpcionesHijas){
            cargarOpcionesHijas(funcionarioPerfilOpcionHija);
        }
        // The list is attached after every child already holds its own subtree. An option with no
        // children gets an empty list.
        vistaFuncionarioPerfilOpcionDTO.setLstVistaFuncionarioPerfilOpcionDTO(lstFuncionarioPerfilOpcionesHijas);
    }

    @Override
    public Collection<VistaFuncionarioPerfilOpcionDTO> findVistaFuncionarioPerfilOpciones(
            VistaFuncionarioPerfilModuloID vistaFuncionarioPerfilModuloID)
            throws CorporativoException {
        // Company, employee, profile and system are required. The module code is copied without a
        // check.
        if(null==vistaFuncionarioPerfilModuloID || null == vistaFuncionarioPerfilModuloID.getCodigoCompania()
                || null == vistaFuncionarioPerfilModuloID.getCodigoFuncionario() ||
                null== vistaFuncionarioPerfilModuloID.getCodigoPerfil() ||
                null == vistaFuncionarioPerfilModuloID.getCodigoSistema()){
            throw new IllegalArgumentException(" El codigo de compania, codigo de sistema," +
                    " el codigo de perfil, codigo de funcionario, son requeridos para la consulta");
        }
        VistaFuncionarioPerfilOpcionDTO funcionarioPerfilOpcion = new VistaFuncionarioPerfilOpcionDTO();
        funcionarioPerfilOpcion.getId().setCodigoCompania(vistaFuncionarioPerfilModuloID.getCodigoCompania());
        funcionarioPerfilOpcion.getId().setCodigoFuncionario(vistaFuncionarioPerfilModuloID.getCodigoFuncionario());
        funcionarioPerfilOpcion.getId().setCodigoPerfil(vistaFuncionarioPerfilModuloID.getCodigoPerfil());
        funcionarioPerfilOpcion.getId().setCodigoSistema(vistaFuncionarioPerfilModuloID.getCodigoSistema());
        funcionarioPerfilOpcion.setCodigoModulo(vistaFuncionarioPerfilModuloID.getCodigoModulo());
        funcionarioPerfilOpcion.setPerfilOpcion(new ProfileAccessItemDto());
        // Only root options, those with a null codigoOpcionPadre, are selected here. Their
        // descendants are attached below.
        funcionarioPerfilOpcion.addCriteriaSearchParameter(new CriteriaSearchParameter("codigoOpcionPadre",
                ComparatorTypeEnum.IS_NULL));
        Collection<VistaFuncionarioPerfilOpcionDTO> funcionarioPerfilOpciones =
                dataGestor.findObjects(funcionarioPerfilOpcion);
        // Root options count only active functionalities, matching the count used for child
        // options.
        FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO =
                new FuncionarioPerfilFuncionalidadDTO();
        funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
        dataGestor.addChildrenCount(funcionarioPerfilOpciones,
                funcionarioPerfilFuncionalidadDTO,"conteoFuncionarioPerfilFuncionalidades","funcionarioPerfilFuncionalidades");
        // Each root loads its full subtree, so the number of queries grows with the number of
        // options in the module.
        for(VistaFuncionarioPerfilOpcionDTO funcionarioPerfilOpcionPadre:funcionarioPerfilOpciones){
            cargarOpcionesHijas(funcionarioPerfilOpcionPadre);
        }
        return funcionarioPerfilOpciones;
    }

}
